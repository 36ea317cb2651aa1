package com.pelnorix.android.tracking.data.sensors.models

class Vector {
    var x: Double? = 0.0
    var y: Double? = 0.0
    var z: Double? = 0.0
}
