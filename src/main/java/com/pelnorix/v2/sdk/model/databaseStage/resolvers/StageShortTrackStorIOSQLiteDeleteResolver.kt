/*
 * Builds the delete query StorIO runs for a ShortTrackForDb: it removes the StageShortTrackTable
 * rows whose unique_id equals trackId and whose device_id equals deviceId, with both values passed
 * as bound arguments.
 */
package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.databaseStage.models.ShortTrackForDb

class StageShortTrackStorIOSQLiteDeleteResolver : DefaultDeleteResolver<ShortTrackForDb>() {
    override fun mapToDeleteQuery(obj: ShortTrackForDb): DeleteQuery {
        return DeleteQuery.builder()
                .table("StageShortTrackTable")
                .where("unique_id=? AND device_id=?")
                .whereArgs(obj.trackId, obj.deviceId)
                .build()
    }
}
