/*
 * Groups seven integer dashboard scores, compared by value through data class equality.
 */
package com.pelnorix.v2.sdk.server.model.sdk

data class DashboardInfo(
    val rating: Int,
    val discount: Int,
    val drivingLevel: Int,
    val speedLevel: Int,
    val mileageLevel: Int,
    val phoneLevel: Int,
    val timeOfDayScore: Int
)
