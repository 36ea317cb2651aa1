package com.pelnorix.v2.sdk.model.database.resolvers

import android.content.ContentValues
import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.database.models.TrackEventStartPointDb

class EventStartPointStorIOSQLitePutResolver : DefaultPutResolver<TrackEventStartPointDb>() {
    override fun mapToInsertQuery(obj: TrackEventStartPointDb): InsertQuery = InsertQuery.builder()
            .table("EventsStartPointTable")
            .build()

    override fun mapToUpdateQuery(obj: TrackEventStartPointDb): UpdateQuery = UpdateQuery.builder()
            .table("EventsStartPointTable")
            .where("UNIQUE_ID= ?  AND type = ? AND timeStart = ?")
            .whereArgs(obj.uniqueId, obj.type, obj.timeStart)
            .build()

    override fun mapToContentValues(obj: TrackEventStartPointDb): ContentValues = ContentValues().apply {
        put("UNIQUE_ID", obj.uniqueId)
        put("type", obj.type)
        put("timeStart", obj.timeStart)
        put("latitude", obj.latitude)
        put("longitude", obj.longitude)
    }
}
