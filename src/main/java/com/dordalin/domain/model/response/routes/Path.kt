/*
 * Plain route holding only track points and start and finish times, without the statistics that
 * Driving adds.
 */
package com.dordalin.domain.model.response.routes

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Path(
    @SerializedName("points")
    override val points: List<Point>,
    @SerializedName("startedAt")
    override val startedAt: Long,
    @SerializedName("finishedAt")
    override val finishedAt: Long
) : AbstractPath(), Serializable
