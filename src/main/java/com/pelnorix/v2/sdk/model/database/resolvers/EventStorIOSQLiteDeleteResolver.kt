package com.pelnorix.v2.sdk.model.database.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.database.models.TrackEventDb

internal class EventStorIOSQLiteDeleteResolver : DefaultDeleteResolver<TrackEventDb>() {

    override fun mapToDeleteQuery(obj: TrackEventDb): DeleteQuery {
        return DeleteQuery.builder()
                .table("EventsTable")
                .where("UNIQUE_ID= ? ")
                .whereArgs(obj.uniqueId)
                .build()
    }
}
