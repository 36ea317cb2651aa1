/*
 * Reads one StageShortTrackTable cursor row into a new ShortTrackForDb, copying unique_id,
 * date_updated and device_id as strings.
 */
package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import android.database.Cursor
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.models.ShortTrackForDb

class StageShortTrackStorIOSQLiteGetResolver : DefaultGetResolver<ShortTrackForDb>() {
    override fun mapFromCursor(db: StorIOSQLite, cursor: Cursor): ShortTrackForDb {
        return ShortTrackForDb().apply {
            // Each column is found by name, so the query must select all three, because
            // getColumnIndex gives -1 for a name the cursor lacks.
            trackId = cursor.getString(cursor.getColumnIndex("unique_id"))
            dateUpdated = cursor.getString(cursor.getColumnIndex("date_updated"))
            deviceId = cursor.getString(cursor.getColumnIndex("device_id"))
        }
    }
}
