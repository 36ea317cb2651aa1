/*
 * Geographic coordinate with optional per-point metadata covering speed, speed limit, speed
 * rating, acceleration, deceleration and phone use. Without SerializedName, lat and lon map by
 * their field names. Every Metadata field is nullable, so absent JSON keys stay null.
 */
package com.dordalin.domain.model.response.routes

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Point(
    val lat: Double,
    val lon: Double,
    val metadata: Metadata? = null
) : Serializable {
    data class Metadata(
        @SerializedName("places")
        val places: List<Int>?,
        @SerializedName("speed")
        val speed: Int?,
        @SerializedName("speedLimit")
        val speedLimit: Int?,
        @SerializedName("speedRating")
        val speedRating: String?,
        @SerializedName("isAcceleration")
        val isAcceleration: Boolean?,
        @SerializedName("isPhoneUsage")
        val isPhoneUsage: Boolean?,
        @SerializedName("createdAt")
        val createdAt: Int?,
        @SerializedName("isDeceleration")
        val isDeceleration: Boolean?
    ) : Serializable {
        companion object {
            /**
             * Known speedRating values. The field is a plain String, so other values are not
             * rejected.
             */
            const val SPEED_RATING_WARN = "warn"
            const val SPEED_RATING_CRIT = "crit"
        }
    }
}
