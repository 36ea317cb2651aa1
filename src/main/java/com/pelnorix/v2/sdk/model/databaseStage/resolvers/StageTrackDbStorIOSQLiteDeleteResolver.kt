/*
 * Builds the delete query for a TrackForDb, removing StageTrackTable rows whose unique_id and
 * device_id match the object's trackId and deviceId; no other column takes part in the match.
 */
package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackForDb

class StageTrackDbStorIOSQLiteDeleteResolver : DefaultDeleteResolver<TrackForDb>() {
    override fun mapToDeleteQuery(obj: TrackForDb): DeleteQuery {
        return DeleteQuery.builder()
                .table("StageTrackTable")
                .where("unique_id=? AND device_id=?")
                .whereArgs(obj.trackId,obj.deviceId)
                .build()
    }
}
