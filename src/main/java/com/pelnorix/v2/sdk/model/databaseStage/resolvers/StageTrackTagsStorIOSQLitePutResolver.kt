package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import android.content.ContentValues
import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackTagForDb

class StageTrackTagsStorIOSQLitePutResolver : DefaultPutResolver<TrackTagForDb>() {
    override fun mapToInsertQuery(`object`: TrackTagForDb): InsertQuery {
        return InsertQuery.builder()
                .table("StageTrackTagTable")
                .build()
    }

    override fun mapToUpdateQuery(`object`: TrackTagForDb): UpdateQuery {
        return UpdateQuery.builder()
                .table("StageTrackTagTable")
                .where("unique_id=? AND dev_id=? AND name=? AND sourceType=?")
                .whereArgs(`object`.token, `object`.deviceId, `object`.tag, `object`.source)
                .build()
    }

    override fun mapToContentValues(obj: TrackTagForDb): ContentValues {
        return ContentValues().apply {
            put("dev_id", obj.deviceId)
            put("unique_id", obj.token)
            put("name", obj.tag)
            put("type", obj.type)
            put("sourceType", obj.source)
        }
    }
}
