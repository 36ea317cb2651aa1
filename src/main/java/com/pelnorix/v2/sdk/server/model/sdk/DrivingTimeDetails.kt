/*
 * Holds driving-time totals and averages as doubles, plus three nullable diagram series.
 */
package com.pelnorix.v2.sdk.server.model.sdk

data class DrivingTimeDetails(
    val rushHours: Double,
    val nightHours: Double,
    val ratingTimeOfDay: Double,
    val totalDriveTimeHours: Double,
    val dailyAverageDrivingTimeMin: Double,
    val nightHoursDiagram: Array<DiagramEntity>?,
    val rushHoursDiagram: Array<DiagramEntity>?,
    val dayHoursDiagram: Array<DiagramEntity>?,
)
