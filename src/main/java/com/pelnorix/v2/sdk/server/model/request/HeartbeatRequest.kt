/*
 * Heartbeat request body with device status; Gson names each JSON field by its SerializedName
 * annotation.
 */
package com.pelnorix.v2.sdk.server.model.request

import com.google.gson.annotations.SerializedName
import com.pelnorix.v2.sdk.server.model.HeartbeatParam

/**
 * Every value but params has a default, so constructing one needs only the params list.
 */
data class HeartbeatRequest(

    @field:SerializedName("ChargeLevel")
    var chargeLevel: Double = 0.0,

    @field:SerializedName("WifiEnabled")
    var wifiEnabled: Boolean = false,

    @field:SerializedName("GPSEnabled")
    var gpsEnabled: Boolean = false,

    @field:SerializedName("MobileDataEnabled")
    var mobileDataEnabled: Boolean = false,

    @field:SerializedName("NotLoadTripsCount")
    var notLoadTripsCount: Int = 0,

    @field:SerializedName("Params")
    var params: List<HeartbeatParam>)
