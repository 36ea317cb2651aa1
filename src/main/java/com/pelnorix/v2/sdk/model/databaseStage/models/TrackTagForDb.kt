package com.pelnorix.v2.sdk.model.databaseStage.models

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType

@StorIOSQLiteType(table = "StageTrackTagTable")
data class TrackTagForDb(
    @StorIOSQLiteColumn(name = "ID") var id: Long? = null,
    @StorIOSQLiteColumn(name = "dev_id", key = true) var deviceId: String? = null,
    @StorIOSQLiteColumn(name = "unique_id", key = true) var token: String? = null,
    @StorIOSQLiteColumn(name = "name", key = true) var tag: String? = null,
    @StorIOSQLiteColumn(name = "type") var type: String? = null,
    @StorIOSQLiteColumn(name = "sourceType", key = true) var source: String? = null
)
