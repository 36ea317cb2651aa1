/*
 * Maps a Track to StorIO put queries for TrackTable. The update matches on the autoincrement id,
 * and the insert runs only when no row has that id.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import android.content.ContentValues
import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.database.models.Track
import com.pelnorix.v2.sdk.model.database.tables.TrackTable
import com.pelnorix.v2.sdk.model.database.tables.TrackTable.ID
import com.pelnorix.v2.sdk.model.database.tables.TrackTable.TABLE

internal class TrackStorIOSQLitePutResolver : DefaultPutResolver<Track>() {

	override fun mapToInsertQuery(obj: Track): InsertQuery {
		return InsertQuery.builder().table(TABLE).build()
	}

	override fun mapToUpdateQuery(obj: Track): UpdateQuery {
		return UpdateQuery.builder()
				.table(TABLE)
				.where(ID + "=?")
				.whereArgs(obj.id)
				.build()
	}

	override fun mapToContentValues(obj: Track): ContentValues {
		// Sized for the five columns put below. id is omitted so that an insert lets SQLite assign
		// it. track_id is declared UNIQUE in the table, so SQLite rejects an insert that carries
		// an existing track_id.
		val contentValues = ContentValues(5)
		contentValues.put(TrackTable.TRACK_ID, obj.trackId)
		contentValues.put(TrackTable.TRACK_STATE, obj.state)
		contentValues.put(TrackTable.START_DATE, obj.startDate)
		contentValues.put(TrackTable.STOP_REASON, obj.stopReason)
		contentValues.put(TrackTable.START_REASON, obj.startReason)
		return contentValues
	}
}
