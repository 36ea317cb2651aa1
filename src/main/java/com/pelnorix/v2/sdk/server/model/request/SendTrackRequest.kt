/*
 * Wraps a single Track so Gson serializes it under the key Track.
 */
package com.pelnorix.v2.sdk.server.model.request

import com.google.gson.annotations.SerializedName
import com.pelnorix.v2.sdk.server.model.Track

class SendTrackRequest(

    @field:SerializedName("Track")
    var track: Track)
