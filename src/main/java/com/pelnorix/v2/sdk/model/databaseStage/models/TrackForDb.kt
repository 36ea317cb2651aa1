package com.pelnorix.v2.sdk.model.databaseStage.models

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType

@StorIOSQLiteType(table = "StageTrackTable")
data class TrackForDb(
    @StorIOSQLiteColumn(name = "device_id", key = true) var deviceId: String? = null,
    @StorIOSQLiteColumn(name = "address_start") var addressStart: String? = null,
    @StorIOSQLiteColumn(name = "address_end") var addressEnd: String? = null,
    @StorIOSQLiteColumn(name = "end_date") var endDate: String? = null,
    @StorIOSQLiteColumn(name = "start_date") var startDate: String? = null,
    @StorIOSQLiteColumn(name = "unique_id", key = true) var trackId: String? = null,
    @StorIOSQLiteColumn(name = "acceleration_count") var accelerationCount: Int = 0,
    @StorIOSQLiteColumn(name = "deceleration_count") var decelerationCount: Int = 0,
    @StorIOSQLiteColumn(name = "distance") var distance: Double = 0.0,
    @StorIOSQLiteColumn(name = "duration") var duration: Double = 0.0,
    @StorIOSQLiteColumn(name = "rating") var rating: Double = 0.0,
    @StorIOSQLiteColumn(name = "phone_usage") var phoneUsage: Double = 0.0,
    @StorIOSQLiteColumn(name = "original_code") var originalCode: String? = null,
    @StorIOSQLiteColumn(name = "has_origin_changed") var hasOriginChanged: Boolean = false,
    @StorIOSQLiteColumn(name = "mid_over_speed_mileage") var midOverSpeedMileage: Double = 0.0,
    @StorIOSQLiteColumn(name = "high_over_speed_mileage") var highOverSpeedMileage: Double = 0.0,
    @StorIOSQLiteColumn(name = "driving_tips") var drivingTips: String? = null,
    @StorIOSQLiteColumn(name = "share_type") var shareType: String? = null,
    @StorIOSQLiteColumn(name = "city_start") var cityStart: String? = null,
    @StorIOSQLiteColumn(name = "city_finish") var cityFinish: String? = null,
    @StorIOSQLiteColumn(name = "rating_cornering") var ratingCornering: Double = 0.0,
    @StorIOSQLiteColumn(name = "rating_acceleration") var ratingAcceleration: Double = 0.0,
    @StorIOSQLiteColumn(name = "rating_braking") var ratingBraking: Double = 0.0,
    @StorIOSQLiteColumn(name = "rating_speeding") var ratingSpeeding: Double = 0.0,
    @StorIOSQLiteColumn(name = "rating_phoneusage") var ratingPhoneDistraction: Double = 0.0,
    @StorIOSQLiteColumn(name = "rating_timeofday") var ratingTimeOfDay: Double = 0.0,
    @StorIOSQLiteColumn(name = "rating_100") var rating100: Double = 0.0,
    @StorIOSQLiteColumn(name = "rating_cornering_100") var ratingCornering100: Double = 0.0,
    @StorIOSQLiteColumn(name = "rating_acceleration_100") var ratingAcceleration100: Double = 0.0,
    @StorIOSQLiteColumn(name = "rating_braking_100") var ratingBraking100: Double = 0.0,
    @StorIOSQLiteColumn(name = "rating_speeding_100") var ratingSpeeding100: Double = 0.0,
    @StorIOSQLiteColumn(name = "rating_phoneusage_100") var ratingPhoneDistraction100: Double = 0.0,
    @StorIOSQLiteColumn(name = "rating_timeofday_100") var ratingTimeOfDay100: Double = 0.0
)
