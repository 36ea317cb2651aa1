/*
 * Gson request body for a check-in: the chosen circle ids, a latitude/longitude point and a name.
 */
package com.dordalin.domain.model.request

import com.google.gson.annotations.SerializedName

data class CheckInParams (
    @SerializedName("circlesIds") val circlesIds: List<Int>,
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double,
    @SerializedName("name") val name: String
)
