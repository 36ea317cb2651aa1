package com.pelnorix.v2.sdk.model.track

import android.location.Location
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelnorix.android.tracking.data.db.models.InputModel
import com.pelnorix.android.tracking.data.sensors.models.Vector
import com.pelnorix.android.tracking.data.sensors.models.VectorEvent
import com.pelnorix.v2.sdk.model.database.models.LastKnownPoint
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.server.model.TrackLastKnownPoint
import com.pelnorix.v2.sdk.server.model.TrackPoint
import com.pelnorix.v2.sdk.utils.DateUtils

object TrackModelAdapter {

    fun toVector(ve: VectorEvent): Vector = VectorAdapter.toVector(ve)

    fun toInputModel(location: Location, aV: VectorEvent?, gV: VectorEvent?): InputModel = InputModel(
        location.latitude, location.longitude, location.altitude, location.speed, location.bearing,
        location.accuracy, location.time, aV, gV
    )

    fun toServerPointsModel(samples: Array<TrackSample>): Array<TrackPoint> = Array(samples.size) { i ->
        val s = samples[i]
        TrackPoint(
            number = s.number.toInt(), totalMeters = s.totalMeters, speed = s.speedKmh,
            latitude = s.latitude, longitude = s.longitude, accuracy = s.accuracy,
            pointDate = DateUtils.convertTimeToServerFormat(s.timestamp * 1000), height = s.height, course = s.course,
            yaw = s.yaw, lateral = s.lateral, establishedIndexA = s.isEstablishedIndexA, establishedIndexB = s.isEstablishedIndexB,
            screenEnabled = s.isScreenOn, deviceBlocked = s.isDeviceBlocked, tickTimestamp = s.tickTimestamp,
            midSpeed = s.midSpeed, acceleration = s.acceleration, deceleration = s.deceleration,
            accelerationX = s.accelerationX, accelerationY = s.accelerationY, accelerationZ = s.accelerationZ,
            gyroscopeX = s.gyroscopeX, gyroscopeY = s.gyroscopeY, gyroscopeZ = s.gyroscopeZ,
            accelerationXOriginal = s.accelerationXOrigin, accelerationYOriginal = s.accelerationYOrigin,
            accelerationZOriginal = s.accelerationZOrigin, gyroscopeXOriginal = s.gyroscopeXOrigin,
            gyroscopeYOriginal = s.gyroscopeYOrigin, gyroscopeZOriginal = s.gyroscopeZOrigin,
            vehicleIndicators = s.vehicleIndicators?.let { Gson().fromJson<HashMap<String, Any>>(it, object : TypeToken<HashMap<String, Any>>() {}.type) }
        )
    }

    fun toServerLastKnownLocation(points: Array<LastKnownPoint>): Array<TrackLastKnownPoint> = Array(points.size) { i ->
        val p = points[i]
        TrackLastKnownPoint(p.latitude, p.longitude, p.accuracy, p.pointDate, p.pointOrigin)
    }
}
