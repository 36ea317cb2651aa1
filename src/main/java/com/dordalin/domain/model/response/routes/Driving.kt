/*
 * Gson-mapped driving route with distance, an integer rating, track points, and phone-usage and
 * speeding intervals, plus start and finish times. As a data class, its equality and toString use
 * only constructor properties, so the inherited stop never affects them.
 */
package com.dordalin.domain.model.response.routes

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Driving(
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("points")
    override val points: List<Point>,
    @SerializedName("phoneUsages")
    val phoneUsages: List<Period>,
    @SerializedName("speeding")
    val speeding: List<Period>,
    @SerializedName("startedAt")
    override val startedAt: Long,
    @SerializedName("finishedAt")
    override val finishedAt: Long
) : AbstractPath(), Serializable
