/*
 * One dated value under the keys Date and Value; it defaults to null and 0.
 */
package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName

data class DiagramEntry(
    @SerializedName("Date") val date: String? = null,
    @SerializedName("Value") val value: Int = 0
)
