package com.pelnorix.v2.sdk.model.databaseStage.models

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType

/** A track's token and when the server last changed it; built from the server's `trackToken`. */
@StorIOSQLiteType(table = "StageShortTrackTable")
class ShortTrackForDb(
    @StorIOSQLiteColumn(name = "ID") var id: Long? = null,
    trackToken: String? = null,
    @StorIOSQLiteColumn(name = "date_updated") var dateUpdated: String? = null,
    var state: Int = 0,
    @StorIOSQLiteColumn(name = "device_id", key = true) var deviceId: String? = null
) {
    @StorIOSQLiteColumn(name = "unique_id", key = true) var trackId: String? = trackToken
}
