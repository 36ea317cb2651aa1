package com.pelnorix.v2.sdk.model.database.resolvers

import android.content.ContentValues
import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.database.models.TrackEventDb

internal class EventStorIOSQLitePutResolver : DefaultPutResolver<TrackEventDb>() {

    override fun mapToInsertQuery(`object`: TrackEventDb): InsertQuery {
        return InsertQuery.builder()
                .table("EventsTable")
                .build()
    }

    override fun mapToUpdateQuery(`object`: TrackEventDb): UpdateQuery {
        return UpdateQuery.builder()
                .table("EventsTable")
                .where("UNIQUE_ID= ?  AND type = ? AND timeStart = ?")
                .whereArgs(`object`.uniqueId, `object`.type, `object`.timeStart)
                .build()
    }

    override fun mapToContentValues(obj: TrackEventDb): ContentValues {
        val contentValues = ContentValues()
        contentValues.put("UNIQUE_ID", obj.uniqueId)
        contentValues.put("type", obj.type)
        contentValues.put("timeStart", obj.timeStart)
        contentValues.put("duration", obj.duration)
        contentValues.put("pureDuration", obj.pureDuration)
        contentValues.put("speedStart", obj.speedStart)
        contentValues.put("speedStop", obj.speedStop)
        contentValues.put("speedMedian", obj.speedMedian)
        contentValues.put("prevEventSpeed", obj.prevEventSpeed)
        contentValues.put("accelerationDirect", obj.accelerationDirect)
        contentValues.put("accelerationLateral", obj.accelerationLateral)
        contentValues.put("accelerationVertical", obj.accelerationVertical)
        contentValues.put("accelerationDirectEnd", obj.accelerationDirectEnd)
        contentValues.put("accelerationLateralEnd", obj.accelerationLateralEnd)
        contentValues.put("accelerationVerticalEnd", obj.accelerationVerticalEnd)
        return contentValues
    }
}
