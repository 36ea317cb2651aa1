package com.pelnorix.v2.sdk.server.model.response

import com.google.gson.annotations.SerializedName
import com.pelnorix.v2.sdk.server.model.DiagramEntry

data class DrivingTimeDetailsResponse(
    @SerializedName("DailyAverageDrivingTimeMin")
    var dailyAverageDrivingTimeMin: Double = 0.0,
    @SerializedName("NightHours")
    var nightHours: Double = 0.0,
    @SerializedName("RushHours")
    var rushHours: Double = 0.0,
    @SerializedName("TotalDriveTimeHours")
    var totalDriveTimeHours: Double = 0.0,
    @SerializedName("RatingTimeOfDay")
    var ratingTimeOfDay: Double = 0.0,
    @SerializedName("NightHoursDiagram")
    var nightHoursDiagram: Array<DiagramEntry>? = null,
    @SerializedName("RushHoursDiagram")
    var rushHoursDiagram: Array<DiagramEntry>? = null,
    @SerializedName("DayHoursDiagram")
    var dayHoursDiagram: Array<DiagramEntry>? = null
) : BaseResult()
