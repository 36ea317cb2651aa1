package com.pelnorix.v2.sdk.server.model.sdk

import com.google.gson.annotations.SerializedName

data class TrackOriginDictionary(
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Code")
    val code: String?,
    @SerializedName("CanBeSelected")
    val canBeSelected: Boolean = false
)
