/*
 * Holds a server's mileage figures for deserialization, with Gson filling each property from the
 * JSON key in its SerializedName and an optional DiagramEntry array from MileageDiagram.
 */
package com.pelnorix.v2.sdk.server.model.response

import com.google.gson.annotations.SerializedName
import com.pelnorix.v2.sdk.server.model.DiagramEntry

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and a key missing from
 * the JSON leaves 0, 0f or null.
 */
data class MileageDetailResponse(
    @SerializedName("MileageRating")
    var mileageRating: Int = 0,

    @SerializedName("AverageMileageForWeek")
    var averageMileageForWeek: Float = 0f,

    @SerializedName("AverageMileageForMonth")
    var averageMileageForMonth: Float = 0f,

    @SerializedName("MileageSummary")
    var mileageSummary: Float = 0f,

    @SerializedName("ExpectedYearMileage")
    var expectedYearMileage: Float = 0f,

    @SerializedName("MileageDiagram")
    var mileageDiagram: Array<DiagramEntry>? = null
) : BaseResult()
