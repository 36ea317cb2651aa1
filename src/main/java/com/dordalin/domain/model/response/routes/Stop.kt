/*
 * Stationary interval around a center point. JSON enteredAt and leftAt fill the shared startedAt
 * and finishedAt.
 */
package com.dordalin.domain.model.response.routes

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Stop(
    @SerializedName("center")
    val center: Point,
    @SerializedName("enteredAt")
    override val startedAt: Long,
    @SerializedName("leftAt")
    override val finishedAt: Long
) : AbstractRoute(), Serializable
