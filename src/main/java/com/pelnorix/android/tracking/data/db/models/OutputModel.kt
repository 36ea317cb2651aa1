package com.pelnorix.android.tracking.data.db.models

/** The tracking rules' result for one [InputModel]. */
data class OutputModel(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val speed: Float,
    val course: Float,
    val accuracy: Float,
    val timestamp: Long
)
