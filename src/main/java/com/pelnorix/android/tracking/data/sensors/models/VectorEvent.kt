package com.pelnorix.android.tracking.data.sensors.models

data class VectorEvent(
    var x: Double? = null,
    var y: Double? = null,
    var z: Double? = null,
    var timestamp: Double = 0.0
)
