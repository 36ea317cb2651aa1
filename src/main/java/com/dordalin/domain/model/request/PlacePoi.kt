/*
 * Gson request body that pairs a coordinate and a language with an optional query text and radius.
 */
package com.dordalin.domain.model.request

import com.google.gson.annotations.SerializedName

data class PlacePoi(
    @SerializedName("lat")
    var lat: Double,
    @SerializedName("lng")
    var lng: Double,
    @SerializedName("lang")
    var lang: String,
    @SerializedName("query")
    var query: String? = null,
    @SerializedName("radius")
    var radius: Int? = null
)
