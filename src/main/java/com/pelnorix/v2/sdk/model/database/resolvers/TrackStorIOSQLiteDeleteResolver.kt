/*
 * Deletes one Track row by matching the table's autoincrement id column to obj.id. track_id plays
 * no part, so the object's id must be the one stored for that row.
 */
package com.pelnorix.v2.sdk.model.database.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.database.models.Track
import com.pelnorix.v2.sdk.model.database.tables.TrackTable
import com.pelnorix.v2.sdk.model.database.tables.TrackTable.TABLE

internal class TrackStorIOSQLiteDeleteResolver : DefaultDeleteResolver<Track>() {

	override fun mapToDeleteQuery(obj: Track): DeleteQuery {
		return DeleteQuery.builder()
				.table(TABLE)
				.where(TrackTable.ID + "= ? ")
				.whereArgs(obj.id)
				.build()
	}
}
