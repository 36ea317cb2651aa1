/*
 * Builds the StorIO delete for RangeVerticalDb: it targets RangeVerticalTable by UNIQUE_ID only,
 * so rows sharing that id but differing in type or timeStart are deleted together.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.database.models.RangeVerticalDb

internal class EventRangeVerticalStorIOSQLiteDeleteResolver : DefaultDeleteResolver<RangeVerticalDb>() {

    override fun mapToDeleteQuery(obj: RangeVerticalDb): DeleteQuery {
        return DeleteQuery.builder()
                .table("RangeVerticalTable")
                .where("UNIQUE_ID= ? ")
                .whereArgs(obj.uniqueId)
                .build()
    }
}
