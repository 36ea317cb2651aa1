/*
 * Pairs a track token with a new origin code; both are required, with no defaults.
 */
package com.pelnorix.v2.sdk.server.model.request

import com.google.gson.annotations.SerializedName

data class UpdateTrackOriginRequest(

    @field:SerializedName("TrackToken")
    var trackToken: String,

    @field:SerializedName("TrackOriginCode")
    var trackOriginCode: String)
