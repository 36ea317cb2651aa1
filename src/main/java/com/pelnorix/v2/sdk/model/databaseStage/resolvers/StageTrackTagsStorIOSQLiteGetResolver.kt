package com.pelnorix.v2.sdk.model.databaseStage.resolvers

import android.database.Cursor
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackTagForDb

class StageTrackTagsStorIOSQLiteGetResolver : DefaultGetResolver<TrackTagForDb>() {
    override fun mapFromCursor(db: StorIOSQLite, cursor: Cursor): TrackTagForDb {
        return TrackTagForDb().apply {
            id = cursor.getLong(cursor.getColumnIndex("ID"))
            deviceId = cursor.getString(cursor.getColumnIndex("dev_id"))
            token = cursor.getString(cursor.getColumnIndex("unique_id"))
            tag = cursor.getString(cursor.getColumnIndex("name"))
            type = cursor.getString(cursor.getColumnIndex("type"))
            source = cursor.getString(cursor.getColumnIndex("sourceType"))
        }
    }
}
