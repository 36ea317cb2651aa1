/*
 * Fills a fresh RangeSpeedDb from the cursor's current row, one field per column looked up by
 * name; StorIO calls it for each row of a get.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import android.database.Cursor

import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver
import com.pelnorix.v2.sdk.model.database.models.RangeSpeedDb

internal class EventRangeSpeedStorIOSQLiteGetResolver : DefaultGetResolver<RangeSpeedDb>() {

    override fun mapFromCursor(db: StorIOSQLite, cursor: Cursor): RangeSpeedDb {
        val result = RangeSpeedDb()
        // A column absent from the query gives index -1 and the getter throws; NULL values become
        // null for type and 0.0 for the double fields.
        result.uniqueId = cursor.getLong(cursor.getColumnIndex("UNIQUE_ID"))
        result.type = cursor.getString(cursor.getColumnIndex("type"))
        result.timeStart = cursor.getDouble(cursor.getColumnIndex("timeStart"))
        result.max = cursor.getDouble(cursor.getColumnIndex("max"))
        result.min = cursor.getDouble(cursor.getColumnIndex("min"))
        result.quantile_05 = cursor.getDouble(cursor.getColumnIndex("quantile_05"))
        result.quantile_95 = cursor.getDouble(cursor.getColumnIndex("quantile_95"))
        result.median = cursor.getDouble(cursor.getColumnIndex("median"))
        return result
    }
}
