/*
 * Holds one result with its Counts, distance, rating, id and Int start and finish values; it can
 * only be serialized because Counts is Serializable.
 */
package com.dordalin.domain.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DrivingResult(
    @SerializedName("counts") val counts: Counts,
    @SerializedName("distance") val distance: Double,
    @SerializedName("finishedAt") val finishedAt: Int,
    @SerializedName("id") val id: String,
    @SerializedName("rating") val rating: Int,
    @SerializedName("startedAt") val startedAt: Int
) : Serializable
