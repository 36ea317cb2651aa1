package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName

data class TrackLastKnownPoint(
    @SerializedName("Latitude")
    var latitude: Double = 0.0,
    @SerializedName("Longitude")
    var longitude: Double = 0.0,
    @SerializedName("Accuracy")
    var accuracy: Float = 0f,
    @SerializedName("PointDate")
    var pointDate: String? = null,
    @SerializedName("PointOrigin")
    var pointOrigin: String? = null
)
