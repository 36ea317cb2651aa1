/*
 * Removes RangeSpeedTable rows whose UNIQUE_ID equals the object's uniqueId; type and timeStart
 * are ignored, so one call clears every range stored under that id.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.database.models.RangeSpeedDb

internal class EventRangeSpeedStorIOSQLiteDeleteResolver : DefaultDeleteResolver<RangeSpeedDb>() {

    override fun mapToDeleteQuery(obj: RangeSpeedDb): DeleteQuery {
        return DeleteQuery.builder()
                .table("RangeSpeedTable")
                .where("UNIQUE_ID= ? ")
                .whereArgs(obj.uniqueId)
                .build()
    }
}
