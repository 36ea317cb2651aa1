package com.pelnorix.v2.sdk.model.database.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.database.models.LastKnownPoint

class LastKnownPointStorIOSQLiteDeleteResolver : DefaultDeleteResolver<LastKnownPoint>() {
    override fun mapToDeleteQuery(obj: LastKnownPoint): DeleteQuery = DeleteQuery.builder()
            .table("LastKnownPointTable")
            .where("id = ?")
            .whereArgs(obj.id)
            .build()
}
