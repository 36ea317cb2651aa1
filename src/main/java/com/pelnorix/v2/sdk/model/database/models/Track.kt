/*
 * Describes one row of TrackTable for StorIO's annotation processor, mapping each property of a
 * recorded track to a named SQLite column.
 */
package com.pelnorix.v2.sdk.model.database.models

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType
import com.pelnorix.v2.sdk.model.database.tables.TrackTable

/**
 * No property is marked key = true. A new Track starts in TrackTable's RUNNING state value, with
 * zero ids and start date and empty start and stop reasons.
 */
@StorIOSQLiteType(table = "TrackTable")
data class Track(

    @StorIOSQLiteColumn(name = "id")
    var id: Int = 0,

    @StorIOSQLiteColumn(name = "track_id")
    var trackId: Int = 0,

    @StorIOSQLiteColumn(name = "track_state")
    var state: Int = TrackTable.STATE.RUNNING.value,

    @StorIOSQLiteColumn(name = "start_date")
    var startDate: Long = 0,

    @StorIOSQLiteColumn(name = "stop_reason")
    var stopReason: String = "",

    @StorIOSQLiteColumn(name = "start_reason")
    var startReason: String = ""
)
