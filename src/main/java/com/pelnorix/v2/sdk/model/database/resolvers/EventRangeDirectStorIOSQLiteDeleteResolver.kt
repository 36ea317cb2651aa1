/*
 * Builds the StorIO delete query for RangeDirectDb rows of RangeDirectTable.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.database.models.RangeDirectDb

class EventRangeDirectStorIOSQLiteDeleteResolver : DefaultDeleteResolver<RangeDirectDb>() {
    /**
     * Deletes by UNIQUE_ID only, so every row carrying the object's uniqueId is removed, whatever
     * its other columns hold.
     */
    override fun mapToDeleteQuery(obj: RangeDirectDb): DeleteQuery = DeleteQuery.builder()
            .table("RangeDirectTable")
            .where("UNIQUE_ID= ? ")
            .whereArgs((obj.uniqueId))
            .build()
}
