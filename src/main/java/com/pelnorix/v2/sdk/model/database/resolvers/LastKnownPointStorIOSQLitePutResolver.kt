package com.pelnorix.v2.sdk.model.database.resolvers

import android.content.ContentValues
import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.database.models.LastKnownPoint

class LastKnownPointStorIOSQLitePutResolver : DefaultPutResolver<LastKnownPoint>() {
    override fun mapToInsertQuery(obj: LastKnownPoint): InsertQuery = InsertQuery.builder()
            .table("LastKnownPointTable")
            .build()

    override fun mapToUpdateQuery(obj: LastKnownPoint): UpdateQuery = UpdateQuery.builder()
            .table("LastKnownPointTable")
            .where("id = ?")
            .whereArgs(obj.id)
            .build()

    // id 0 is a new row: the table numbers it
    override fun mapToContentValues(obj: LastKnownPoint): ContentValues = ContentValues().apply {
        if (obj.id != 0) put("id", obj.id)
        put("track_id", obj.trackId)
        put("latitude", obj.latitude)
        put("longitude", obj.longitude)
        put("accuracy", obj.accuracy)
        put("point_date", obj.pointDate)
        put("point_origin", obj.pointOrigin)
    }
}
