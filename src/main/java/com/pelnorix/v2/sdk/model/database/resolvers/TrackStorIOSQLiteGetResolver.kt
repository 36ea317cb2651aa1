/*
 * Builds a Track from the cursor's current row by looking up six TrackTable columns by name, so
 * the column order in the query does not matter.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import android.database.Cursor
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver
import com.pelnorix.v2.sdk.model.database.models.Track
import com.pelnorix.v2.sdk.model.database.tables.TrackTable

internal class TrackStorIOSQLiteGetResolver : DefaultGetResolver<Track>() {

	override fun mapFromCursor(db: StorIOSQLite, cursor: Cursor): Track {
		val track = Track()
		track.id = cursor.getInt(cursor.getColumnIndex(TrackTable.ID))
		track.trackId = cursor.getInt(cursor.getColumnIndex(TrackTable.TRACK_ID))
		track.state = cursor.getInt(cursor.getColumnIndex(TrackTable.TRACK_STATE))
		track.startDate = cursor.getLong(cursor.getColumnIndex(TrackTable.START_DATE))
		// A NULL in stop_reason or start_reason becomes the fixed fallback text. The Track's
		// reason fields are therefore never null when filled by this method.
		track.stopReason = cursor.getString(cursor.getColumnIndex(TrackTable.STOP_REASON)) ?: "NotDefinedByDB"
		track.startReason = cursor.getString(cursor.getColumnIndex(TrackTable.START_REASON)) ?: "NotDefinedByDB"
		return track
	}
}
