/*
 * Builds the StorIO delete query for RangeAccuracyDb rows of RangeAccuracyTable.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.database.models.RangeAccuracyDb

class EventRangeAccuracyStorIOSQLiteDeleteResolver : DefaultDeleteResolver<RangeAccuracyDb>() {
    /**
     * Only UNIQUE_ID is matched, so all rows with that uniqueId are removed, across every type and
     * timeStart.
     */
    override fun mapToDeleteQuery(obj: RangeAccuracyDb): DeleteQuery = DeleteQuery.builder()
            .table("RangeAccuracyTable")
            .where("UNIQUE_ID= ? ")
            .whereArgs((obj.uniqueId))
            .build()
}
