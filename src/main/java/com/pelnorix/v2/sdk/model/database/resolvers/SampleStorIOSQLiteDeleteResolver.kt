package com.pelnorix.v2.sdk.model.database.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.model.database.tables.SampleTable

internal class SampleStorIOSQLiteDeleteResolver : DefaultDeleteResolver<TrackSample>() {

	override fun mapToDeleteQuery(obj: TrackSample): DeleteQuery {
		return DeleteQuery.builder()
				.table(SampleTable.TABLE)
				.where("${SampleTable.UNIQUE_ID}=? AND ${SampleTable.NUMBER}=?")
				.whereArgs(obj.uniqueId, obj.number)
				.build()
	}
}
