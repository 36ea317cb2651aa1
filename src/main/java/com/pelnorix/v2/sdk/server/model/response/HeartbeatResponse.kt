package com.pelnorix.v2.sdk.server.model.response

import com.google.gson.annotations.SerializedName

data class HeartbeatResponse(
    @SerializedName("EnableTracking")
    var enableTracking: Boolean = false,
    @SerializedName("EnableLogging")
    var enableLogging: Boolean = false,
    @SerializedName("EnableRealTimeLocation")
    var enableRealTimeLocation: Boolean = false
) : BaseResult()
