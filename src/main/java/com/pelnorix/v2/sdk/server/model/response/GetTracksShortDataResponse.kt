package com.pelnorix.v2.sdk.server.model.response

import com.google.gson.annotations.SerializedName
import com.pelnorix.v2.sdk.server.model.ShortTrackServerModel

data class GetTracksShortDataResponse(
    @SerializedName("Tracks")
    var tracks: Array<ShortTrackServerModel>? = null
) : BaseResult()
