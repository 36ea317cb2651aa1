/*
 * Gson request body with optional coordinates under the JSON keys lat and lng.
 */
package com.dordalin.domain.model.request

import com.google.gson.annotations.SerializedName

data class LogoutLocation(
    @SerializedName("lat")
    val lat: Double? = null,
    @SerializedName("lng")
    val lng: Double? = null,
)
