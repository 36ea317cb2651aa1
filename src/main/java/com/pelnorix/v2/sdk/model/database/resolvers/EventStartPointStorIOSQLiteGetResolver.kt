/*
 * Reads the cursor's current row into a TrackEventStartPointDb: UNIQUE_ID, type and timeStart as
 * for the range tables, plus latitude and longitude as doubles in place of the statistics columns.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import android.database.Cursor

import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver
import com.pelnorix.v2.sdk.model.database.models.TrackEventStartPointDb

class EventStartPointStorIOSQLiteGetResolver : DefaultGetResolver<TrackEventStartPointDb>() {

    override fun mapFromCursor(db: StorIOSQLite, cursor: Cursor): TrackEventStartPointDb {
        val result = TrackEventStartPointDb()
        // Each getColumnIndex yields -1 when the column is absent, and the read then throws.
        result.uniqueId = cursor.getLong(cursor.getColumnIndex("UNIQUE_ID"))
        result.type = cursor.getString(cursor.getColumnIndex("type"))
        result.timeStart = cursor.getDouble(cursor.getColumnIndex("timeStart"))
        result.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
        result.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
        return result
    }
}
