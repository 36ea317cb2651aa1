/*
 * Carries one recorded track for Gson serialization: points, last known points and events as
 * arrays, plus start and stop reasons and dates. The dates and uniqueId arrive as plain
 * constructor parameters, and the init block stores them.
 */
package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName
import com.pelnorix.android.tracking.data.sensors.models.Event

class Track(uniqueId: Long, startDate: String, endDate: String,
            @field:SerializedName("Points")
            var points: Array<TrackPoint>,
            @field:SerializedName("StartReason")
            var startReason: String,
            @field:SerializedName("StopReason")
            var stopReason: String,
            @field:SerializedName("LastKnownPoints")
            var lastPoints: Array<TrackLastKnownPoint>,
            @field:SerializedName("Events")
            var events: Array<Event>) {

    /**
     * Has no SerializedName, so by default Gson writes it under its own name, uniqueId.
     */
    var uniqueId: Long = 0

    @field:SerializedName("StartDate")
    var startDate: String

    @field:SerializedName("EndDate")
    var endDate: String

    /**
     * startDate and endDate have no initializer, so this block must assign them, or Kotlin rejects
     * the class.
     */
    init {
        this.uniqueId = uniqueId
        this.startDate = startDate
        this.endDate = endDate
    }
}
