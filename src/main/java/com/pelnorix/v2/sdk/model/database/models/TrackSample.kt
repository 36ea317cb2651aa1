package com.pelnorix.v2.sdk.model.database.models

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType

@StorIOSQLiteType(table = "SampleTable")
class TrackSample {
    @StorIOSQLiteColumn(name = "ID", key = true) var id: Long? = null
    @StorIOSQLiteColumn(name = "unique_id") var uniqueId: Long = 0
    @StorIOSQLiteColumn(name = "number") var number: Long = 0
    @StorIOSQLiteColumn(name = "device_id") var deviceId: String? = null
    @StorIOSQLiteColumn(name = "tick_timestamp") var tickTimestamp: Long = 0
    @StorIOSQLiteColumn(name = "timestamp") var timestamp: Long = 0
    @StorIOSQLiteColumn(name = "start_date") var startDate: String? = null
    @StorIOSQLiteColumn(name = "end_date") var endDate: String? = null
    @StorIOSQLiteColumn(name = "latitude") var latitude: Double = 0.0
    @StorIOSQLiteColumn(name = "longitude") var longitude: Double = 0.0
    @StorIOSQLiteColumn(name = "midSpeed") var midSpeed: Double = 0.0
    @StorIOSQLiteColumn(name = "speed_kmh") var speedKmh: Double = 0.0
    @StorIOSQLiteColumn(name = "accuracy") var accuracy: Float = 0f
    @StorIOSQLiteColumn(name = "height") var height: Double = 0.0
    @StorIOSQLiteColumn(name = "course") var course: Double = 0.0
    @StorIOSQLiteColumn(name = "yaw") var yaw: Double = 0.0
    @StorIOSQLiteColumn(name = "lateral") var lateral: Double = 0.0
    @StorIOSQLiteColumn(name = "acceleration") var acceleration: Double = 0.0
    @StorIOSQLiteColumn(name = "deceleration") var deceleration: Double = 0.0
    @StorIOSQLiteColumn(name = "total_meters") var totalMeters: Double = 0.0
    @StorIOSQLiteColumn(name = "screen_on") var screenOn: Boolean = false
    @StorIOSQLiteColumn(name = "screen_blocked") var deviceBlocked: Boolean = false
    @StorIOSQLiteColumn(name = "established_indexA") var isEstablishedIndexA: Boolean = false
    @StorIOSQLiteColumn(name = "established_indexB") var isEstablishedIndexB: Boolean = false
    @StorIOSQLiteColumn(name = "acceleration_x") var accelerationX: Double = 0.0
    @StorIOSQLiteColumn(name = "acceleration_y") var accelerationY: Double = 0.0
    @StorIOSQLiteColumn(name = "acceleration_z") var accelerationZ: Double = 0.0
    @StorIOSQLiteColumn(name = "gyroscope_x") var gyroscopeX: Double = 0.0
    @StorIOSQLiteColumn(name = "gyroscope_y") var gyroscopeY: Double = 0.0
    @StorIOSQLiteColumn(name = "gyroscope_z") var gyroscopeZ: Double = 0.0
    @StorIOSQLiteColumn(name = "acceleration_x_original") var accelerationXOrigin: Double = 0.0
    @StorIOSQLiteColumn(name = "acceleration_y_original") var accelerationYOrigin: Double = 0.0
    @StorIOSQLiteColumn(name = "acceleration_z_original") var accelerationZOrigin: Double = 0.0
    @StorIOSQLiteColumn(name = "gyroscope_x_original") var gyroscopeXOrigin: Double = 0.0
    @StorIOSQLiteColumn(name = "gyroscope_y_original") var gyroscopeYOrigin: Double = 0.0
    @StorIOSQLiteColumn(name = "gyroscope_z_original") var gyroscopeZOrigin: Double = 0.0
    @StorIOSQLiteColumn(name = "vehicle_indicators") var vehicleIndicators: String? = null

    val isScreenOn get() = screenOn
    val isDeviceBlocked get() = deviceBlocked
}
