// Stand-in for the SDK's native tracking library (libtracking JNI `Rules`, not in the tree): passes fixes through, detects no events.
package com.pelnorix.android.tracking.base.interactors

import com.pelnorix.android.tracking.data.db.models.InputModel
import com.pelnorix.android.tracking.data.db.models.OutputModel
import com.pelnorix.android.tracking.data.sensors.models.Event
import com.pelnorix.android.tracking.data.sensors.models.Vector
import com.pelnorix.android.tracking.data.sensors.models.VectorEvent
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.utils.DateUtils

object Rules {

    fun work(input: InputModel, withSensors: Boolean): OutputModel = with(input) {
        OutputModel(latitude, longitude, altitude, speed, course, accuracy, timestamp)
    }

    fun doSample(outputs: List<OutputModel>, fullSensors: Boolean, aV: VectorEvent?, gV: VectorEvent?): TrackSample {
        val out = outputs.last()
        val kmh = out.speed * 3.6
        return TrackSample().apply {
            latitude = out.latitude
            longitude = out.longitude
            height = out.altitude
            course = out.course.toDouble()
            accuracy = out.accuracy
            timestamp = out.timestamp / 1000 // the SDK keeps a sample's time in seconds
            speedKmh = kmh
            midSpeed = outputs.map { it.speed * 3.6 }.average()
            startDate = DateUtils.convertTimeToServerFormat(outputs.first().timestamp)
            endDate = DateUtils.convertTimeToServerFormat(out.timestamp)
            if (fullSensors) {
                accelerationX = aV?.x ?: 0.0; accelerationY = aV?.y ?: 0.0; accelerationZ = aV?.z ?: 0.0
                gyroscopeX = gV?.x ?: 0.0; gyroscopeY = gV?.y ?: 0.0; gyroscopeZ = gV?.z ?: 0.0
            }
        }
    }

    fun rotateAxisJNI(v: Vector, lat: Double, lon: Double, speed: Float, accuracy: Float, timestamp: Double): Vector = v

    fun getEventsJNI(): Array<Event> = emptyArray()

    fun clearEvents() {}
}
