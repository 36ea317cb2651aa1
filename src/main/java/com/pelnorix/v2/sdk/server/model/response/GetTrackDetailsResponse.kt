package com.pelnorix.v2.sdk.server.model.response

import com.google.gson.annotations.SerializedName
import com.pelnorix.v2.sdk.server.model.TrackServerModel

data class GetTrackDetailsResponse(
    @SerializedName("Track")
    var track: TrackServerModel? = null
) : BaseResult()
