package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackPointForDb

class StageTrackPointsStorIOSQLiteDeleteResolver : DefaultDeleteResolver<TrackPointForDb>() {
    override fun mapToDeleteQuery(obj: TrackPointForDb): DeleteQuery {
        return DeleteQuery.builder()
                .table("StageTrackPointTable")
                .where("unique_id=? AND dev_id=? AND number=?")
                .whereArgs(obj.token, obj.deviceId, obj.number)
                .build()
    }
}
