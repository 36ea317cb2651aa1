/*
 * Describes one row of EventsStopPointTable as StorIO maps it: an event's unique id, type, start
 * time and latitude and longitude, each defaulting to zero or an empty string.
 */
package com.pelnorix.v2.sdk.model.database.models

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType

/**
 * UNIQUE_ID, type and timeStart together are marked as the key, while ID is an ordinary column.
 */
@StorIOSQLiteType(table = "EventsStopPointTable")
data class TrackEventStopPointDb(
        @StorIOSQLiteColumn(name = "ID") var id: Int = 0,
        @StorIOSQLiteColumn(name = "UNIQUE_ID", key = true) var uniqueId: Long = 0,
        @StorIOSQLiteColumn(name = "type", key = true) var type: String = "",
        @StorIOSQLiteColumn(name = "timeStart", key = true) var timeStart: Double = 0.0,
        @StorIOSQLiteColumn(name = "latitude") var latitude: Double = 0.0,
        @StorIOSQLiteColumn(name = "longitude") var longitude: Double = 0.0
)
