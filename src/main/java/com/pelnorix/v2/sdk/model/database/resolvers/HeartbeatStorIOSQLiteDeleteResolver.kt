package com.pelnorix.v2.sdk.model.database.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.database.models.Heartbeat

class HeartbeatStorIOSQLiteDeleteResolver : DefaultDeleteResolver<Heartbeat>() {
    override fun mapToDeleteQuery(obj: Heartbeat): DeleteQuery = DeleteQuery.builder()
            .table("HeartbeatTable")
            .where("id = ?")
            .whereArgs(obj.id)
            .build()
}
