package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import android.database.Cursor
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackPointForDb

class StageTrackPointsStorIOSQLiteGetResolver : DefaultGetResolver<TrackPointForDb>() {
    override fun mapFromCursor(db: StorIOSQLite, cursor: Cursor): TrackPointForDb {
        return TrackPointForDb().apply {
            id = cursor.getLong(cursor.getColumnIndex("ID"))
            deviceId = cursor.getString(cursor.getColumnIndex("dev_id"))
            token = cursor.getString(cursor.getColumnIndex("unique_id"))
            number = cursor.getInt(cursor.getColumnIndex("number"))
            totalMeters = cursor.getDouble(cursor.getColumnIndex("total_meters"))
            speed = cursor.getDouble(cursor.getColumnIndex("speed"))
            miDSpeed = cursor.getDouble(cursor.getColumnIndex("mid_speed"))
            pointDate = cursor.getString(cursor.getColumnIndex("point_date"))
            latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
            longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
            height = cursor.getDouble(cursor.getColumnIndex("height"))
            course = cursor.getDouble(cursor.getColumnIndex("course"))
            yaw = cursor.getDouble(cursor.getColumnIndex("yaw"))
            lateral = cursor.getDouble(cursor.getColumnIndex("lateral"))
            alertType = cursor.getInt(cursor.getColumnIndex("alert_type"))
            alertValue = cursor.getDouble(cursor.getColumnIndex("alert_value"))
            speedType = cursor.getString(cursor.getColumnIndex("speed_type"))
            speedLimit = cursor.getDouble(cursor.getColumnIndex("speed_limit"))
            phoneUsage = cursor.getInt(cursor.getColumnIndex("phone_usage")) == 1
            cornering = cursor.getInt(cursor.getColumnIndex("cornering")) == 1
        }
    }
}
