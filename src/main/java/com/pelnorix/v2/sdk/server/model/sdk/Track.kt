package com.pelnorix.v2.sdk.server.model.sdk

data class Track(
    val addressStart: String?,
    val addressEnd: String?,
    val endDate: String?,
    val startDate: String?,
    val trackId: String?,
    val accelerationCount: Int = 0,
    val decelerationCount: Int = 0,
    val distance: Double = 0.0,
    val duration: Double = 0.0,
    val rating: Double = 0.0,
    val phoneUsage: Double = 0.0,
    val originalCode: String?,
    val hasOriginChanged: Boolean = false,

    val midOverSpeedMileage: Double = 0.0,
    val highOverSpeedMileage: Double = 0.0,

    val drivingTips: String?,

    val shareType: String?,
    val cityStart: String?,
    val cityFinish: String?,

    val ratingCornering: Double = 0.0,
    val ratingAcceleration: Double = 0.0,
    val ratingBraking: Double = 0.0,
    val ratingSpeeding: Double = 0.0,
    val ratingPhoneDistraction: Double = 0.0,
    val ratingTimeOfDay: Double = 0.0,

    val rating100: Double = 0.0,

    val ratingCornering100: Double = 0.0,
    val ratingAcceleration100: Double = 0.0,
    val ratingBraking100: Double = 0.0,
    val ratingSpeeding100: Double = 0.0,
    val ratingPhoneDistraction100: Double = 0.0,
    val ratingTimeOfDay100: Double = 0.0,

    val addressStartParts: AddressParts?,
    val addressFinishParts: AddressParts?,

    val tags: Array<TrackTag>?
)
