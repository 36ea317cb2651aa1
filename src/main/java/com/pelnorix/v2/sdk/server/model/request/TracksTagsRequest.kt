/*
 * Sends an array of track tags, serialized under Tags rather than the property name.
 */
package com.pelnorix.v2.sdk.server.model.request

import com.google.gson.annotations.SerializedName
import com.pelnorix.v2.sdk.server.model.TrackTagServerModel

class TracksTagsRequest(

    @field:SerializedName("Tags")
    var trackTags: Array<TrackTagServerModel>)
