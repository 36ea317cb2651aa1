package com.pelnorix.v2.sdk.model.database.resolvers

import android.database.Cursor
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver
import com.pelnorix.v2.sdk.model.database.models.LastKnownPoint

class LastKnownPointStorIOSQLiteGetResolver : DefaultGetResolver<LastKnownPoint>() {

    override fun mapFromCursor(db: StorIOSQLite, cursor: Cursor): LastKnownPoint = LastKnownPoint().apply {
        id = cursor.getInt(cursor.getColumnIndex("id"))
        trackId = cursor.getInt(cursor.getColumnIndex("track_id"))
        latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
        longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
        accuracy = cursor.getFloat(cursor.getColumnIndex("accuracy"))
        pointDate = cursor.getString(cursor.getColumnIndex("point_date"))
        pointOrigin = cursor.getString(cursor.getColumnIndex("point_origin"))
    }
}
