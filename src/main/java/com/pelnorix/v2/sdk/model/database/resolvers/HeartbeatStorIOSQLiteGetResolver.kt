package com.pelnorix.v2.sdk.model.database.resolvers

import android.database.Cursor
import com.pushtorefresh.storio3.sqlite.StorIOSQLite
import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver
import com.pelnorix.v2.sdk.model.database.models.Heartbeat

class HeartbeatStorIOSQLiteGetResolver : DefaultGetResolver<Heartbeat>() {

    override fun mapFromCursor(db: StorIOSQLite, cursor: Cursor): Heartbeat = Heartbeat(
        id = cursor.getInt(cursor.getColumnIndex("id")),
        json = cursor.getString(cursor.getColumnIndex("heartbeat_json"))
    )
}
