/*
 * Value holding a mileage rating, weekly and monthly averages, a summary figure, a yearly estimate
 * and optional diagram entries.
 */
package com.pelnorix.v2.sdk.server.model.sdk

data class MileageDetails(
        val mileageRating : Int,
        val averageMileageForWeek : Float,
        val averageMileageForMonth : Float,
        val mileageSummary : Float,
        val expectedYearMileage : Float,
        val mileageDiagram : Array<DiagramEntity>?
)
