package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName

// A track as the server sends it: the track list has no points, the track details have them
class TrackServerModel(
    @SerializedName("AddressStart")
    val addressStart: String? = null,
    @SerializedName("AddressEnd")
    val addressEnd: String? = null,
    @SerializedName("EndDate")
    val endDate: String? = null,
    @SerializedName("StartDate")
    val startDate: String? = null,
    @SerializedName("TrackToken")
    val trackId: String? = null,
    @SerializedName("AccelerationCount")
    val accelerationCount: Int = 0,
    @SerializedName("DecelerationCount")
    val decelerationCount: Int = 0,
    @SerializedName("Distance")
    val distance: Double = 0.0,
    @SerializedName("Duration")
    val duration: Double = 0.0,
    @SerializedName("Rating")
    val rating: Double = 0.0,
    @SerializedName("PhoneUsage")
    val phoneUsage: Double = 0.0,
    @SerializedName("OriginalCode")
    val originalCode: String? = null,
    @SerializedName("HasOriginChanged")
    val hasOriginChanged: Boolean = false,
    @SerializedName("MidOverSpeedMileage")
    val midOverSpeedMileage: Double = 0.0,
    @SerializedName("HighOverSpeedMileage")
    val highOverSpeedMileage: Double = 0.0,
    @SerializedName("DrivingTips")
    val drivingTips: String? = null,
    @SerializedName("ShareType")
    val shareType: String? = null,
    @SerializedName("CityStart")
    val cityStart: String? = null,
    @SerializedName("CityFinish")
    val cityFinish: String? = null,
    @SerializedName("RatingCornering")
    val ratingCornering: Double = 0.0,
    @SerializedName("RatingAcceleration")
    val ratingAcceleration: Double = 0.0,
    @SerializedName("RatingBraking")
    val ratingBraking: Double = 0.0,
    @SerializedName("RatingSpeeding")
    val ratingSpeeding: Double = 0.0,
    @SerializedName("RatingPhoneDistraction")
    val ratingPhoneDistraction: Double = 0.0,
    @SerializedName("RatingTimeOfDay")
    val ratingTimeOfDay: Double = 0.0,
    @SerializedName("Rating100")
    val rating100: Double = 0.0,
    @SerializedName("RatingCornering100")
    val ratingCornering100: Double = 0.0,
    @SerializedName("RatingAcceleration100")
    val ratingAcceleration100: Double = 0.0,
    @SerializedName("RatingBraking100")
    val ratingBraking100: Double = 0.0,
    @SerializedName("RatingSpeeding100")
    val ratingSpeeding100: Double = 0.0,
    @SerializedName("RatingPhoneDistraction100")
    val ratingPhoneDistraction100: Double = 0.0,
    @SerializedName("RatingTimeOfDay100")
    val ratingTimeOfDay100: Double = 0.0,
    @SerializedName("AddressStartParts")
    val addressStartParts: AddressPartsServerModel? = null,
    @SerializedName("AddressFinishParts")
    val addressFinishParts: AddressPartsServerModel? = null,
    @SerializedName("Tags")
    val tags: Array<TrackTagServerModel>? = null,
    @SerializedName("Points")
    val points: Array<TrackPointServerModel>? = null
)
