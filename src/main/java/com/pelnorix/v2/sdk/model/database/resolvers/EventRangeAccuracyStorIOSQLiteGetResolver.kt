/*
 * Reads one RangeAccuracyTable row into a RangeAccuracyDb, taking the key columns and the max,
 * min, quantile_05, quantile_95 and median columns by name.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import android.database.Cursor
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver
import com.pelnorix.v2.sdk.model.database.models.RangeAccuracyDb

class EventRangeAccuracyStorIOSQLiteGetResolver : DefaultGetResolver<RangeAccuracyDb>() {

    /**
     * Each value comes from the cursor's current row; column order does not matter because every
     * index is looked up by name, and the object starts from a fresh instance each call.
     */
    override fun mapFromCursor(db: StorIOSQLite, cursor: Cursor): RangeAccuracyDb = RangeAccuracyDb().apply {
        uniqueId = cursor.getLong(cursor.getColumnIndex("UNIQUE_ID"))
        type = cursor.getString(cursor.getColumnIndex("type"))
        timeStart = cursor.getDouble(cursor.getColumnIndex("timeStart"))
        max = cursor.getDouble(cursor.getColumnIndex("max"))
        min = cursor.getDouble(cursor.getColumnIndex("min"))
        quantile_05 = cursor.getDouble(cursor.getColumnIndex("quantile_05"))
        quantile_95 = cursor.getDouble(cursor.getColumnIndex("quantile_95"))
        median = cursor.getDouble(cursor.getColumnIndex("median"))
    }
}
