package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import android.content.ContentValues
import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackPointForDb

class StageTrackPointsStorIOSQLitePutResolver : DefaultPutResolver<TrackPointForDb>() {
    override fun mapToInsertQuery(`object`: TrackPointForDb): InsertQuery {
        return InsertQuery.builder()
                .table("StageTrackPointTable")
                .build()
    }

    override fun mapToUpdateQuery(`object`: TrackPointForDb): UpdateQuery {
        return UpdateQuery.builder()
                .table("StageTrackPointTable")
                .where("unique_id=? AND dev_id=? AND number=?")
                .whereArgs(`object`.token, `object`.deviceId, `object`.number)
                .build()
    }

    override fun mapToContentValues(obj: TrackPointForDb): ContentValues {
        return ContentValues().apply {
            put("dev_id", obj.deviceId)
            put("unique_id", obj.token)
            put("number", obj.number)
            put("total_meters", obj.totalMeters)
            put("speed", obj.speed)
            put("mid_speed", obj.miDSpeed)
            put("point_date", obj.pointDate)
            put("latitude", obj.latitude)
            put("longitude", obj.longitude)
            put("height", obj.height)
            put("course", obj.course)
            put("yaw", obj.yaw)
            put("lateral", obj.lateral)
            put("alert_type", obj.alertType)
            put("alert_value", obj.alertValue)
            put("speed_type", obj.speedType)
            put("speed_limit", obj.speedLimit)
            put("phone_usage", obj.phoneUsage)
            put("cornering", obj.cornering)
        }
    }
}
