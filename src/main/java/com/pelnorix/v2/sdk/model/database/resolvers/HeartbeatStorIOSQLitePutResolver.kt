package com.pelnorix.v2.sdk.model.database.resolvers

import android.content.ContentValues
import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.database.models.Heartbeat

class HeartbeatStorIOSQLitePutResolver : DefaultPutResolver<Heartbeat>() {
    override fun mapToInsertQuery(obj: Heartbeat): InsertQuery = InsertQuery.builder()
            .table("HeartbeatTable")
            .build()

    override fun mapToUpdateQuery(obj: Heartbeat): UpdateQuery = UpdateQuery.builder()
            .table("HeartbeatTable")
            .where("id = ?")
            .whereArgs(obj.id)
            .build()

    // id 0 is a new row: the table numbers it
    override fun mapToContentValues(obj: Heartbeat): ContentValues = ContentValues().apply {
        if (obj.id != 0) put("id", obj.id)
        put("heartbeat_json", obj.json)
    }
}
