/*
 * Builds the StorIO delete query for TrackEventStopPointDb rows of EventsStopPointTable.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.database.models.TrackEventStopPointDb

class EventEndPointStorIOSQLiteDeleteResolver : DefaultDeleteResolver<TrackEventStopPointDb>() {
    /**
     * Matches on UNIQUE_ID alone, so every row sharing the object's uniqueId is removed, whatever
     * its type or timeStart.
     */
    override fun mapToDeleteQuery(obj: TrackEventStopPointDb): DeleteQuery = DeleteQuery.builder()
            .table("EventsStopPointTable")
            .where("UNIQUE_ID= ? ")
            .whereArgs((obj.uniqueId))
            .build()
}
