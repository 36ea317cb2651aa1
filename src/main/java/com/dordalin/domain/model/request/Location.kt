/*
 * Gson body for one position: lat and lng, a nullable at value, and a type code taken from the
 * companion constants.
 */
package com.dordalin.domain.model.request

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double,
    @SerializedName("at")
    val at: Int?,
    @SerializedName("type")
    val type: Int
) {
    companion object {
        const val TYPE_REGULAR = 0
        const val TYPE_STOP = 10
    }
}
