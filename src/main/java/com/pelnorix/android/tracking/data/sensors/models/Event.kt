/*
 * Holds one event record built from timing, speed and acceleration values, start and end points,
 * and value ranges. Gson maps each property to the capitalised JSON key in its SerializedName
 * annotation.
 */
package com.pelnorix.android.tracking.data.sensors.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can use it,
 * and keys missing from the JSON then keep 0.0 or null. rangeAccuracy and rangeSpeed map to the
 * keys "Accuracy" and "Speed", not to names matching the property.
 */
data class Event(
    @SerializedName("Type") var type:String? = null,
    @SerializedName("TimeStart") var timeStart:Double = 0.0,
    @SerializedName("Duration") var duration:Double = 0.0,
    @SerializedName("PureDuration") var pureDuration:Double = 0.0,
    @SerializedName("SpeedStart") var speedStart:Double = 0.0,
    @SerializedName("SpeedStop") var speedStop:Double = 0.0,
    @SerializedName("SpeedMedian") var speedMedian:Double = 0.0,
    @SerializedName("PrevEventSpeed") var prevEventSpeed:Double = 0.0,
    @SerializedName("AccelerationDirect") var accelerationDirect:Double = 0.0,
    @SerializedName("AccelerationLateral") var accelerationLateral:Double = 0.0,
    @SerializedName("AccelerationVertical") var accelerationVertical:Double = 0.0,
    @SerializedName("AccelerationDirectEnd") var accelerationDirectEnd:Double = 0.0,
    @SerializedName("AccelerationLateralEnd") var accelerationLateralEnd:Double = 0.0,
    @SerializedName("AccelerationVerticalEnd") var accelerationVerticalEnd:Double = 0.0,
    @SerializedName("PointStart") var pointStart:PointStart? = null,
    @SerializedName("PointEnd") var pointEnd:PointEnd? = null,
    @SerializedName("RangeDirect") var rangeDirect:RangeValue? = null,
    @SerializedName("RangeLateral") var rangeLateral:RangeValue? = null,
    @SerializedName("RangeVertical") var rangeVertical:RangeValue? = null,
    @SerializedName("Accuracy") var rangeAccuracy:RangeValue? = null,
    @SerializedName("Speed") var rangeSpeed:RangeValue? = null
)
