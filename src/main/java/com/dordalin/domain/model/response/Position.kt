/*
 * Holds a Gson-mapped position whose fields are all nullable and default to null, so calling
 * Position() with no arguments is valid.
 */
package com.dordalin.domain.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Position(
    @SerializedName("lat") var lat: Double? = null,
    @SerializedName("lon") var lon: Double? = null,
    @SerializedName("updatedAt") var updatedAt: Int? = null,
    @SerializedName("isInvisible") var isInvisible: Boolean? = null,
): Serializable
