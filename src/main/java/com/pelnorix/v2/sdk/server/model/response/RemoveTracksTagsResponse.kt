package com.pelnorix.v2.sdk.server.model.response

import com.google.gson.annotations.SerializedName
import com.pelnorix.v2.sdk.server.model.TrackTagServerModel

data class RemoveTracksTagsResponse(
    @SerializedName("Tags")
    var trackTags: Array<TrackTagServerModel>? = null
) : BaseResult()
