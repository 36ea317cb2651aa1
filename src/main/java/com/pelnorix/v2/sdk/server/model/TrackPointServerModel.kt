package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName

data class TrackPointServerModel(
    @SerializedName("Number")
    val number: Int = 0,
    @SerializedName("TotalMeters")
    val totalMeters: Double = 0.0,
    @SerializedName("Speed")
    val speed: Double = 0.0,
    @SerializedName("MidSpeed")
    val miDSpeed: Double = 0.0,
    @SerializedName("PointDate")
    val pointDate: String? = null,
    @SerializedName("Latitude")
    val latitude: Double = 0.0,
    @SerializedName("Longitude")
    val longitude: Double = 0.0,
    @SerializedName("Height")
    val height: Double = 0.0,
    @SerializedName("Course")
    val course: Double = 0.0,
    @SerializedName("Yaw")
    val yaw: Double = 0.0,
    @SerializedName("Lateral")
    val lateral: Double = 0.0,
    @SerializedName("AlertType")
    val alertType: Int = 0,
    @SerializedName("AlertValue")
    val alertValue: Double = 0.0,
    @SerializedName("High")
    val high: String? = null,
    @SerializedName("SpeedLimit")
    val speedLimit: Double = 0.0,
    @SerializedName("PhoneUsage")
    val phoneUsage: Boolean = false,
    @SerializedName("Cornering")
    val cornering: Boolean = false
)
