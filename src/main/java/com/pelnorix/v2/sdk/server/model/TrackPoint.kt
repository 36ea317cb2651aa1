/*
 * Holds one recorded point of a track as a Gson-mapped record, pairing each Kotlin property with a
 * capitalised JSON key through @SerializedName, so renaming a property leaves the wire name
 * unchanged. Besides position, speed and timing values, it carries separate plain and "Original"
 * acceleration and gyroscope axes, several boolean flags and a free-form indicator map. Being a
 * data class, it gets value-based equals, hashCode, copy and toString over all these properties.
 */
package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Every parameter except pointDate and vehicleIndicators has a default, so callers must pass those
 * two, with null allowed for vehicleIndicators. The defaults are zero or false, except
 * deviceBlocked, which starts as true. VehicleIndicators values are typed Any, so when Gson reads
 * them with default settings, JSON numbers arrive as Double and nested objects as maps.
 */
data class TrackPoint(
        @SerializedName("Number")
        var number: Int = 0,
        @SerializedName("TotalMeters")
        var totalMeters: Double = 0.0,
        @SerializedName("Speed")
        var speed: Double = 0.0,
        @SerializedName("Latitude")
        var latitude: Double = 0.0,
        @SerializedName("Longitude")
        var longitude: Double = 0.0,
        @SerializedName("Accuracy")
        var accuracy: Float = 0.0f,
        @SerializedName("PointDate")
        var pointDate: String,
        @SerializedName("Height")
        var height: Double = 0.0,
        @SerializedName("Course")
        var course: Double = 0.0,
        @SerializedName("Yaw")
        var yaw: Double = 0.0,
        @SerializedName("Lateral")
        var lateral: Double = 0.0,
        @SerializedName("EstablishedIndexA")
        var establishedIndexA : Boolean = false,
        @SerializedName("EstablishedIndexB")
        var establishedIndexB : Boolean = false,
        @SerializedName("ScreenEnabled")
        var screenEnabled : Boolean = false,
        @SerializedName("DeviceBlocked")
        var deviceBlocked : Boolean = true,
        @SerializedName("TickTimestamp")
        var tickTimestamp : Long = 0,
        @SerializedName("MidSpeed")
        var midSpeed : Double =.0,
        @SerializedName("Acceleration")
        var acceleration : Double = 0.0,
        @SerializedName("Deceleration")
        var deceleration : Double = 0.0,
        @SerializedName("AccelerationX")
        var accelerationX : Double = 0.0,
        @SerializedName("AccelerationY")
        var accelerationY : Double = 0.0,
        @SerializedName("AccelerationZ")
        var accelerationZ : Double = 0.0,
        @SerializedName("GyroscopeX")
        var gyroscopeX  : Double = 0.0,
        @SerializedName("GyroscopeY")
        var gyroscopeY  : Double = 0.0,
        @SerializedName("GyroscopeZ")
        var gyroscopeZ  : Double = 0.0,
        @SerializedName("AccelerationXOriginal")
        var accelerationXOriginal : Double = 0.0,
        @SerializedName("AccelerationYOriginal")
        var accelerationYOriginal : Double = 0.0,
        @SerializedName("AccelerationZOriginal")
        var accelerationZOriginal : Double = 0.0,
        @SerializedName("GyroscopeXOriginal")
        var gyroscopeXOriginal  : Double = 0.0,
        @SerializedName("GyroscopeYOriginal")
        var gyroscopeYOriginal  : Double = 0.0,
        @SerializedName("GyroscopeZOriginal")
        var gyroscopeZOriginal  : Double = 0.0,
        @SerializedName("VehicleIndicators")
        var vehicleIndicators : HashMap<String,Any>?
)
