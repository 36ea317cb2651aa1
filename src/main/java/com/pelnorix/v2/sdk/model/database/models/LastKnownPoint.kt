/*
 * Holds one LastKnownPointTable row: a position tied to a track, with its accuracy, date text and
 * origin text. StorIO maps each field to the column named in its @field annotation.
 */
package com.pelnorix.v2.sdk.model.database.models

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn
import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType

/**
 * Every field has a default, so a bare instance reads as track 0 at 0.0, 0.0, with null date and
 * origin. No column here is flagged key = true.
 */
@StorIOSQLiteType(table = "LastKnownPointTable")
data class LastKnownPoint(
        @field:StorIOSQLiteColumn(name = "id")
        var id: Int = 0,

        @field:StorIOSQLiteColumn(name = "track_id")
        var trackId: Int = 0,

        @field:StorIOSQLiteColumn(name = "latitude")
        var latitude: Double = 0.0,

        @field:StorIOSQLiteColumn(name = "longitude")
        var longitude: Double = 0.0,

        @field:StorIOSQLiteColumn(name = "accuracy")
        var accuracy: Float = 0F,

        @field:StorIOSQLiteColumn(name = "point_date")
        var pointDate: String? = null,

        @field:StorIOSQLiteColumn(name = "point_origin")
        var pointOrigin: String? = null
)
