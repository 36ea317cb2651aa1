package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName

data class TrackTagServerModel(
    @SerializedName("Tag")
    val tag: String?,
    @SerializedName("Type")
    val type: String?,
    @SerializedName("Source")
    val source: String?
)
