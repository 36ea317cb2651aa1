package com.pelnorix.android.tracking.data.db.models

import com.pelnorix.android.tracking.data.sensors.models.VectorEvent

/** One location fix, with the latest sensor vectors, as fed to the tracking rules. */
data class InputModel(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val speed: Float,
    val course: Float,
    val accuracy: Float,
    val timestamp: Long,
    val accelerometer: VectorEvent?,
    val gyroscope: VectorEvent?
)
