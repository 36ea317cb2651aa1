/*
 * Deletes RangeLateralDb rows from RangeLateralTable by UNIQUE_ID alone, so every row with that id
 * is removed whatever its type or timeStart, while puts match on all three.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.database.models.RangeLateralDb

internal class EventRangeLateralStorIOSQLiteDeleteResolver : DefaultDeleteResolver<RangeLateralDb>() {

    override fun mapToDeleteQuery(obj: RangeLateralDb): DeleteQuery {
        return DeleteQuery.builder()
                .table("RangeLateralTable")
                .where("UNIQUE_ID= ? ")
                .whereArgs(obj.uniqueId)
                .build()
    }
}
