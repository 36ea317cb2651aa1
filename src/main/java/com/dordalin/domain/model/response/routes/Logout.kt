/*
 * Gson-mapped logout event with an optional location point and start and finish times. Unlike
 * paths, it has no point list.
 */
package com.dordalin.domain.model.response.routes

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Logout(
    @SerializedName("location")
    val location: Point? = null,
    @SerializedName("startedAt")
    override val startedAt: Long,
    @SerializedName("finishedAt")
    override val finishedAt: Long
) : AbstractRoute(), Serializable
