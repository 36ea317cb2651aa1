/*
 * Holds event counts per category; it is Serializable so that DrivingResult, which holds one, can
 * be serialized, and plus merges two sets.
 */
package com.dordalin.domain.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import kotlin.math.max

data class Counts(
    @SerializedName("acceleration") val acceleration: Int,
    @SerializedName("deceleration") val deceleration: Int,
    @SerializedName("phoneUsage") val phoneUsage: Int,
    @SerializedName("speeding") val speeding: Int,
    @SerializedName("topSpeed") val topSpeed: Int
) : Serializable {
    /**
     * The four tallies are summed, but topSpeed keeps the larger value: speeds 80 and 95 give 95,
     * while acceleration 2 and 3 gives 5.
     */
    operator fun plus(c: Counts): Counts = Counts (
            acceleration = this.acceleration + c.acceleration,
            deceleration = this.deceleration + c.deceleration,
            phoneUsage = this.phoneUsage + c.phoneUsage,
            speeding = this.speeding + c.speeding,
            topSpeed = max(this.topSpeed, c.topSpeed)
        )
}
