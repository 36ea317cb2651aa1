/*
 * Request body sending a list of track tokens under the TrackTokens key.
 */
package com.pelnorix.v2.sdk.server.model.request

import com.google.gson.annotations.SerializedName

class TrackTokensRequest(

    @field:SerializedName("TrackTokens")
    var trackTokens: List<String>)
