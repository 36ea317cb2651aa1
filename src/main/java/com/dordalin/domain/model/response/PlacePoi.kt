/*
 * Holds a Gson-mapped point of interest with a required name and nested Location, and an optional
 * address that defaults to null.
 */
package com.dordalin.domain.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlacePoi(
    @SerializedName("name") var name: String,
    @SerializedName("address") var address: String? = null,
    @SerializedName("location") var location: Location
): Serializable
