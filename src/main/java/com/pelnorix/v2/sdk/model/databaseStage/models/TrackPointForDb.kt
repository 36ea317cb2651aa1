package com.pelnorix.v2.sdk.model.databaseStage.models

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType

@StorIOSQLiteType(table = "StageTrackPointTable")
data class TrackPointForDb(
    @StorIOSQLiteColumn(name = "ID") var id: Long? = null,
    @StorIOSQLiteColumn(name = "dev_id", key = true) var deviceId: String? = null,
    @StorIOSQLiteColumn(name = "unique_id", key = true) var token: String? = null,
    @StorIOSQLiteColumn(name = "number", key = true) var number: Int = 0,
    @StorIOSQLiteColumn(name = "total_meters") var totalMeters: Double = 0.0,
    @StorIOSQLiteColumn(name = "speed") var speed: Double = 0.0,
    @StorIOSQLiteColumn(name = "mid_speed") var miDSpeed: Double = 0.0,
    @StorIOSQLiteColumn(name = "point_date") var pointDate: String? = null,
    @StorIOSQLiteColumn(name = "latitude") var latitude: Double = 0.0,
    @StorIOSQLiteColumn(name = "longitude") var longitude: Double = 0.0,
    @StorIOSQLiteColumn(name = "height") var height: Double = 0.0,
    @StorIOSQLiteColumn(name = "course") var course: Double = 0.0,
    @StorIOSQLiteColumn(name = "yaw") var yaw: Double = 0.0,
    @StorIOSQLiteColumn(name = "lateral") var lateral: Double = 0.0,
    @StorIOSQLiteColumn(name = "alert_type") var alertType: Int = 0,
    @StorIOSQLiteColumn(name = "alert_value") var alertValue: Double = 0.0,
    @StorIOSQLiteColumn(name = "speed_type") var speedType: String? = null,
    @StorIOSQLiteColumn(name = "speed_limit") var speedLimit: Double = 0.0,
    @StorIOSQLiteColumn(name = "phone_usage") var phoneUsage: Boolean = false,
    @StorIOSQLiteColumn(name = "cornering") var cornering: Boolean = false
)
