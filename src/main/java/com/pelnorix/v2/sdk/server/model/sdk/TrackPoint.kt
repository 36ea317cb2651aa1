package com.pelnorix.v2.sdk.server.model.sdk

data class TrackPoint(
    val number: Int = 0,
    val totalMeters: Double = 0.0,
    val speed: Double = 0.0,
    val miDSpeed: Double = 0.0,
    val pointDate: String?,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val height: Double = 0.0,
    val course: Double = 0.0,
    val yaw: Double = 0.0,
    val lateral: Double = 0.0,
    val alertType: Int = 0,
    val alertValue: Double = 0.0,
    val speedType: String? = null,
    val speedLimit: Double = 0.0,
    val phoneUsage: Boolean = false,
    val cornering: Boolean = false
)
