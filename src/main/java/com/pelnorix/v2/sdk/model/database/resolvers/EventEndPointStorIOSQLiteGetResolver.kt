/*
 * Turns a cursor row of EventsStopPointTable into a TrackEventStopPointDb by reading each column
 * by its name.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import android.database.Cursor
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver
import com.pelnorix.v2.sdk.model.database.models.TrackEventStopPointDb

class EventEndPointStorIOSQLiteGetResolver : DefaultGetResolver<TrackEventStopPointDb>() {

    /**
     * Fills a fresh object from the cursor's current row; the ID column is not read, so id keeps
     * its default 0, and column order does not matter because each index is looked up by name.
     */
    override fun mapFromCursor(db: StorIOSQLite, cursor: Cursor): TrackEventStopPointDb = TrackEventStopPointDb().apply {
        uniqueId = cursor.getLong(cursor.getColumnIndex("UNIQUE_ID"))
        type = cursor.getString(cursor.getColumnIndex("type"))
        timeStart = cursor.getDouble(cursor.getColumnIndex("timeStart"))
        latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
        longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
    }
}
