/*
 * Deletes TrackEventStartPointDb rows from EventsStartPointTable by UNIQUE_ID; unlike the range
 * resolvers this class is public, and all rows sharing that id are removed.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.database.models.TrackEventStartPointDb

class EventStartPointStorIOSQLiteDeleteResolver : DefaultDeleteResolver<TrackEventStartPointDb>() {

    override fun mapToDeleteQuery(obj: TrackEventStartPointDb): DeleteQuery {
        return DeleteQuery.builder()
                .table("EventsStartPointTable")
                .where("UNIQUE_ID= ? ")
                .whereArgs(obj.uniqueId)
                .build()
    }
}
