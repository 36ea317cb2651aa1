package com.pelnorix.v2.sdk.model.database.resolvers

import android.database.Cursor
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver
import com.pelnorix.v2.sdk.model.database.models.TrackEventDb

internal class EventStorIOSQLiteGetResolver : DefaultGetResolver<TrackEventDb>() {

    override fun mapFromCursor(db: StorIOSQLite, cursor: Cursor): TrackEventDb {
        val result = TrackEventDb()
        result.id = cursor.getInt(cursor.getColumnIndex("ID"))
        result.uniqueId = cursor.getLong(cursor.getColumnIndex("UNIQUE_ID"))
        result.type = cursor.getString(cursor.getColumnIndex("type"))
        result.timeStart = cursor.getDouble(cursor.getColumnIndex("timeStart"))
        result.duration = cursor.getDouble(cursor.getColumnIndex("duration"))
        result.pureDuration = cursor.getDouble(cursor.getColumnIndex("pureDuration"))
        result.speedStart = cursor.getDouble(cursor.getColumnIndex("speedStart"))
        result.speedStop = cursor.getDouble(cursor.getColumnIndex("speedStop"))
        result.speedMedian = cursor.getDouble(cursor.getColumnIndex("speedMedian"))
        result.prevEventSpeed = cursor.getDouble(cursor.getColumnIndex("prevEventSpeed"))
        result.accelerationDirect = cursor.getDouble(cursor.getColumnIndex("accelerationDirect"))
        result.accelerationLateral = cursor.getDouble(cursor.getColumnIndex("accelerationLateral"))
        result.accelerationVertical = cursor.getDouble(cursor.getColumnIndex("accelerationVertical"))
        result.accelerationDirectEnd = cursor.getDouble(cursor.getColumnIndex("accelerationDirectEnd"))
        result.accelerationLateralEnd = cursor.getDouble(cursor.getColumnIndex("accelerationLateralEnd"))
        result.accelerationVerticalEnd = cursor.getDouble(cursor.getColumnIndex("accelerationVerticalEnd"))
        return result
    }
}
