/*
 * Holds a latitude and longitude pair that Gson reads from the keys "Latitude" and "Longitude",
 * each defaulting to 0.0, and prints as PointStart{…}.
 */
package com.pelnorix.android.tracking.data.sensors.models

import com.google.gson.annotations.SerializedName

data class PointStart(
    @SerializedName("Latitude") var latitude: Double = 0.0,
    @SerializedName("Longitude") var longitude: Double = 0.0
) {
    override fun toString(): String {
        return "PointStart{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}'.toString()
    }
}
