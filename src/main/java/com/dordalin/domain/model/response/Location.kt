/*
 * Holds a Gson-mapped latitude and longitude pair; both are required non-null Doubles.
 */
package com.dordalin.domain.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Location(
    @SerializedName("lat") var lat: Double,
    @SerializedName("lng") var lng: Double
): Serializable
