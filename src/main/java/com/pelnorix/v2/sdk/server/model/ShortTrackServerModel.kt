package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName

data class ShortTrackServerModel(
    @SerializedName("TrackToken")
    val trackToken: String? = null,
    @SerializedName("DateUpdated")
    val dateUpdated: String? = null
)
