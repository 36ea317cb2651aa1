/*
 * Holds one HeartbeatTable row: an integer id, 0 when omitted, and a JSON string with no default
 * that must always be supplied.
 */
package com.pelnorix.v2.sdk.model.database.models

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType

@StorIOSQLiteType(table = "HeartbeatTable")
data class Heartbeat(
        @field:StorIOSQLiteColumn(name = "id")
        var id: Int = 0,

        @field:StorIOSQLiteColumn(name = "heartbeat_json")
        var json: String
)
