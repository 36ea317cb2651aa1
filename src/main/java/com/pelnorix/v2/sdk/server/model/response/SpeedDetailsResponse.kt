/*
 * Holds a server's speed rating, over-limit rates per 100 km, maximum and average speed, and two
 * optional DiagramEntry arrays, all read by Gson through the keys in their SerializedName
 * annotations.
 */
package com.pelnorix.v2.sdk.server.model.response

import com.google.gson.annotations.SerializedName
import com.pelnorix.v2.sdk.server.model.DiagramEntry

/**
 * All parameters have defaults, so Gson can build the object through the no-argument constructor;
 * an absent key keeps 0, 0f or a null array.
 */
data class SpeedDetailsResponse(

    @SerializedName("SpeedRating")
    var speedRating: Int = 0,

    @SerializedName("DrivingOverSpeedLimitFor100Km")
    var drivingOverSpeedLimitFor100Km: Float = 0f,

    @SerializedName("DrivingOverSpeedLimitMore20KmFor100Km")
    var drivingOverSpeedLimitMore20KmFor100Km: Float = 0f,

    @SerializedName("MaximumSpeed")
    var maximumSpeed: Int = 0,

    @SerializedName("AverageSpeed")
    var averageSpeed: Int = 0,

    @SerializedName("DrivingOverSpeedLimitDiagram")
    var drivingOverSpeedLimitDiagram: Array<DiagramEntry>? = null,

    @SerializedName("DrivingOverSpeedLimitMore20KmDiagram")
    var drivingOverSpeedLimitMore20KmDiagram: Array<DiagramEntry>? = null
) : BaseResult()
