package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackTagForDb

class StageTrackTagsStorIOSQLiteDeleteResolver : DefaultDeleteResolver<TrackTagForDb>() {
    override fun mapToDeleteQuery(obj: TrackTagForDb): DeleteQuery {
        return DeleteQuery.builder()
                .table("StageTrackTagTable")
                .where("unique_id=? AND dev_id=? AND name=? AND sourceType=?")
                .whereArgs(obj.token, obj.deviceId, obj.tag, obj.source)
                .build()
    }
}
