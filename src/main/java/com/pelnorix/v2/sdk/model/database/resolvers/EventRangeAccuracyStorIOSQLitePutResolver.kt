/*
 * Maps RangeAccuracyDb to the insert query, update query and column values that StorIO uses to put
 * rows into RangeAccuracyTable.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import android.content.ContentValues
import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.database.models.RangeAccuracyDb

class EventRangeAccuracyStorIOSQLitePutResolver : DefaultPutResolver<RangeAccuracyDb>() {
    override fun mapToInsertQuery(obj: RangeAccuracyDb): InsertQuery = InsertQuery.builder()
            .table("RangeAccuracyTable")
            .build()

    /**
     * StorIO's default put tries this update first and inserts only if no row has the same
     * UNIQUE_ID, type and timeStart, so a repeated put overwrites the stored values in place.
     */
    override fun mapToUpdateQuery(obj: RangeAccuracyDb): UpdateQuery = UpdateQuery.builder()
            .table("RangeAccuracyTable")
            .where("UNIQUE_ID= ?  AND type = ? AND timeStart = ?")
            .whereArgs(obj.uniqueId, obj.type, obj.timeStart)
            .build()

    /**
     * Writes the three key columns and the five statistic columns; no ID value is written.
     */
    override fun mapToContentValues(obj: RangeAccuracyDb): ContentValues = ContentValues().apply {
        put("UNIQUE_ID", obj.uniqueId)
        put("type", obj.type)
        put("timeStart", obj.timeStart)
        put("max", obj.max)
        put("min", obj.min)
        put("median", obj.median)
        put("quantile_05", obj.quantile_05)
        put("quantile_95", obj.quantile_95)
    }
}
