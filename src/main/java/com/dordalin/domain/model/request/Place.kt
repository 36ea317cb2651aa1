/*
 * Gson request body for a place with coordinates, radius, type, icon and optional address.
 */
package com.dordalin.domain.model.request

import com.google.gson.annotations.SerializedName

/**
 * Longitude goes under the key lon, unlike lng in the other requests; the unannotated id keeps its
 * field name under Gson's default naming.
 */
data class Place(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("radius")
    var radius: Int,
    @SerializedName("lat")
    var lat: Double,
    @SerializedName("lon")
    var lon: Double,
    @SerializedName("type")
    var type: Int,
    @SerializedName("iconId")
    var iconId: Int,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("circles")
    var circles: List<Int>? = null,
    var id: Int? = null,
)
