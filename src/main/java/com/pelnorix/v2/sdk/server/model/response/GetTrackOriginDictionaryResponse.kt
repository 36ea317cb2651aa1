package com.pelnorix.v2.sdk.server.model.response

import com.google.gson.annotations.SerializedName
import com.pelnorix.v2.sdk.server.model.sdk.TrackOriginDictionary

data class GetTrackOriginDictionaryResponse(
    @SerializedName("Origins")
    var origins: Array<TrackOriginDictionary>? = null
) : BaseResult()
