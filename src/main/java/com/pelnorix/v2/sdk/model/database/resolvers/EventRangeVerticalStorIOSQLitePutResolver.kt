/*
 * Handles StorIO puts of RangeVerticalDb into RangeVerticalTable: the update query is checked
 * first for an existing row keyed by UNIQUE_ID, type and timeStart, which is rewritten, and when
 * none exists the content values are inserted as a new row.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import android.content.ContentValues

import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.database.models.RangeVerticalDb

internal class EventRangeVerticalStorIOSQLitePutResolver : DefaultPutResolver<RangeVerticalDb>() {

    override fun mapToInsertQuery(`object`: RangeVerticalDb): InsertQuery {
        return InsertQuery.builder()
                .table("RangeVerticalTable")
                .build()
    }

    /**
     * Because timeStart is part of the key, the same uniqueId and type at two start times are kept
     * as two rows, though the delete resolver removes both together.
     */
    override fun mapToUpdateQuery(`object`: RangeVerticalDb): UpdateQuery {
        return UpdateQuery.builder()
                .table("RangeVerticalTable")
                .where("UNIQUE_ID= ?  AND type = ? AND timeStart = ?")
                .whereArgs(`object`.uniqueId, `object`.type, `object`.timeStart)
                .build()
    }

    override fun mapToContentValues(obj: RangeVerticalDb): ContentValues {
        val contentValues = ContentValues()
        // The insert query names only the table, so these values make up the whole new row.
        contentValues.put("UNIQUE_ID", obj.uniqueId)
        contentValues.put("type", obj.type)
        contentValues.put("timeStart", obj.timeStart)
        contentValues.put("max", obj.max)
        contentValues.put("min", obj.min)
        contentValues.put("median", obj.median)
        contentValues.put("quantile_05", obj.quantile_05)
        contentValues.put("quantile_95", obj.quantile_95)
        return contentValues
    }

}
