package com.pelnorix.v2.sdk.server.model.response

import com.google.gson.annotations.SerializedName
import com.pelnorix.v2.sdk.server.model.TrackServerModel

data class GetTracksResponse(
    @SerializedName("Tracks")
    var tracks: Array<TrackServerModel>? = null
) : BaseResult()
