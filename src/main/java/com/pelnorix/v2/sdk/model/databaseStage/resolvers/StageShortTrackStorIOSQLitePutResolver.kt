/*
 * Supplies StorIO with the insert query, the update query and the column values for saving a
 * ShortTrackForDb into StageShortTrackTable; the library picks insert or update, and both paths
 * write the values from mapToContentValues.
 */
package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import android.content.ContentValues
import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.databaseStage.models.ShortTrackForDb

class StageShortTrackStorIOSQLitePutResolver : DefaultPutResolver<ShortTrackForDb>() {
    /**
     * Only the table is named here, and the columns and values all come from mapToContentValues.
     */
    override fun mapToInsertQuery(`object`: ShortTrackForDb): InsertQuery {
        return InsertQuery.builder()
                .table("StageShortTrackTable")
                .build()
    }

    /**
     * A row is matched by the pair unique_id and device_id, the same key the delete resolver uses.
     */
    override fun mapToUpdateQuery(`object`: ShortTrackForDb): UpdateQuery {
        return UpdateQuery.builder()
                .table("StageShortTrackTable")
                .where("unique_id=? AND device_id=?")
                .whereArgs(`object`.trackId,`object`.deviceId)
                .build()
    }

    /**
     * The key columns are written along with date_updated, so an inserted row carries its full
     * key.
     */
    override fun mapToContentValues(obj: ShortTrackForDb): ContentValues {
        return ContentValues().apply {
            put("device_id", obj.deviceId)
            put("unique_id", obj.trackId)
            put("date_updated", obj.dateUpdated)
        }
    }
}
