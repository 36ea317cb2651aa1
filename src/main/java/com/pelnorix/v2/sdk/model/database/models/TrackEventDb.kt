/*
 * Describes one row of EventsTable for StorIO's annotation processor: a single track event with
 * its type, start time, duration, start, stop and median speeds, the previous event's speed, and
 * direct, lateral and vertical acceleration at its start and end.
 */
package com.pelnorix.v2.sdk.model.database.models

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType

/**
 * UNIQUE_ID is the only column marked key = true, so StorIO identifies rows by uniqueId rather
 * than id. Both duration and pureDuration name the duration column, so a row stores a single value
 * for the two. Every numeric field defaults to zero.
 */
@StorIOSQLiteType(table = "EventsTable")
data class TrackEventDb(

    @StorIOSQLiteColumn(name = "ID")
    var id: Int = 0,

    @StorIOSQLiteColumn(name = "UNIQUE_ID", key = true)
    var uniqueId: Long = 0,

    @StorIOSQLiteColumn(name = "type")
    var type: String = "",

    @StorIOSQLiteColumn(name = "timeStart")
    var timeStart: Double = 0.0,

    @StorIOSQLiteColumn(name = "duration")
    var duration: Double = 0.0,

    // Mapped to the same column as duration
    @StorIOSQLiteColumn(name = "duration")
    var pureDuration: Double = 0.0,

    @StorIOSQLiteColumn(name = "speedStart")
    var speedStart: Double = 0.0,

    @StorIOSQLiteColumn(name = "speedStop")
    var speedStop: Double = 0.0,

    @StorIOSQLiteColumn(name = "speedMedian")
    var speedMedian: Double = 0.0,

    @StorIOSQLiteColumn(name = "prevEventSpeed")
    var prevEventSpeed: Double = 0.0,

    @StorIOSQLiteColumn(name = "accelerationDirect")
    var accelerationDirect: Double = 0.0,

    @StorIOSQLiteColumn(name = "accelerationLateral")
    var accelerationLateral: Double = 0.0,

    @StorIOSQLiteColumn(name = "accelerationVertical")
    var accelerationVertical: Double = 0.0,

    @StorIOSQLiteColumn(name = "accelerationDirectEnd")
    var accelerationDirectEnd: Double = 0.0,

    @StorIOSQLiteColumn(name = "accelerationLateralEnd")
    var accelerationLateralEnd: Double = 0.0,

    @StorIOSQLiteColumn(name = "accelerationVerticalEnd")
    var accelerationVerticalEnd: Double = 0.0

)
