package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import android.content.ContentValues
import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackForDb

class StageTrackDbStorIOSQLitePutResolver : DefaultPutResolver<TrackForDb>() {
    override fun mapToInsertQuery(`object`: TrackForDb): InsertQuery {
        return InsertQuery.builder()
                .table("StageTrackTable")
                .build()
    }

    override fun mapToUpdateQuery(`object`: TrackForDb): UpdateQuery {
        return UpdateQuery.builder()
                .table("StageTrackTable")
                .where("unique_id=? AND device_id=?")
                .whereArgs(`object`.trackId, `object`.deviceId)
                .build()
    }

    override fun mapToContentValues(obj: TrackForDb): ContentValues {
        return ContentValues().apply {
            put("device_id", obj.deviceId)
            put("address_start", obj.addressStart)
            put("address_end", obj.addressEnd)
            put("start_date", obj.startDate)
            put("end_date", obj.endDate)
            put("unique_id", obj.trackId)
            put("acceleration_count", obj.accelerationCount)
            put("deceleration_count", obj.decelerationCount)
            put("distance", obj.distance)
            put("duration", obj.duration)
            put("rating", obj.rating)
            put("phone_usage", obj.phoneUsage)
            put("original_code", obj.originalCode)
            put("has_origin_changed", obj.hasOriginChanged)
            put("mid_over_speed_mileage", obj.midOverSpeedMileage)
            put("high_over_speed_mileage", obj.highOverSpeedMileage)
            put("driving_tips", obj.drivingTips)
            put("share_type", obj.shareType)
            put("city_start", obj.cityStart)
            put("city_finish", obj.cityFinish)
            put("rating_cornering", obj.ratingCornering)
            put("rating_acceleration", obj.ratingAcceleration)
            put("rating_braking", obj.ratingBraking)
            put("rating_speeding", obj.ratingSpeeding)
            put("rating_phoneusage", obj.ratingPhoneDistraction)
            put("rating_timeofday", obj.ratingTimeOfDay)
            put("rating_100", obj.rating100)
            put("rating_cornering_100", obj.ratingCornering100)
            put("rating_acceleration_100", obj.ratingAcceleration100)
            put("rating_braking_100", obj.ratingBraking100)
            put("rating_speeding_100", obj.ratingSpeeding100)
            put("rating_phoneusage_100", obj.ratingPhoneDistraction100)
            put("rating_timeofday_100", obj.ratingTimeOfDay100)
        }
    }
}
