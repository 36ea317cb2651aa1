/*
 * Stores, reads and clears per-track event data across eight SQLite tables through the StorIO3
 * store reached via the Database wrapper. Each create method writes a batch of one model type,
 * each select method reads that type back for one track, and each delete method removes one
 * table's rows for a track. Every call runs synchronously through executeAsBlocking, so the
 * caller's thread waits until SQLite finishes. All tables are keyed by the UNIQUE_ID column, and
 * nothing here links or cascades between tables, so writing or clearing a whole track takes one
 * call per table.
 */
package com.pelnorix.v2.sdk.model.database.dao

import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pushtorefresh.storio3.sqlite.queries.Query
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.models.RangeAccuracyDb
import com.pelnorix.v2.sdk.model.database.models.RangeDirectDb
import com.pelnorix.v2.sdk.model.database.models.RangeLateralDb
import com.pelnorix.v2.sdk.model.database.models.RangeSpeedDb
import com.pelnorix.v2.sdk.model.database.models.RangeVerticalDb
import com.pelnorix.v2.sdk.model.database.models.TrackEventDb
import com.pelnorix.v2.sdk.model.database.models.TrackEventStartPointDb
import com.pelnorix.v2.sdk.model.database.models.TrackEventStopPointDb

/**
 * Holds no state besides database; every method reaches the store through database.instance, so a
 * StorIO type mapping must be registered there for each model class used below.
 */
class TrackEventsDao(private val database: Database) {

    /**
     * The array is copied into a list because the put API takes a collection. The result counts
     * only objects the put resolved as inserts, so objects written as updates to existing rows are
     * left out of the number.
     */
    fun createEvents(events: Array<TrackEventDb>): Int {
        return database.instance.put().objects(events.toMutableList()).prepare().executeAsBlocking().numberOfInserts()
    }

    /**
     * Same batch pattern as createEvents; the table that receives the rows is chosen by the StorIO
     * mapping registered for TrackEventStartPointDb, not by this method.
     */
    fun createStartPoints(events: Array<TrackEventStartPointDb>): Int {
        return database.instance.put().objects(events.toMutableList()).prepare().executeAsBlocking().numberOfInserts()
    }

    fun createEndPoints(events: Array<TrackEventStopPointDb>): Int {
        return database.instance.put().objects(events.toMutableList()).prepare().executeAsBlocking().numberOfInserts()
    }

    fun createRangeDirects(events: Array<RangeDirectDb>): Int {
        return database.instance.put().objects(events.toMutableList()).prepare().executeAsBlocking().numberOfInserts()
    }

    fun createRangeLaterals(events: Array<RangeLateralDb>): Int {
        return database.instance.put().objects(events.toMutableList()).prepare().executeAsBlocking().numberOfInserts()
    }

    fun createRangeVerticals(events: Array<RangeVerticalDb>): Int {
        return database.instance.put().objects(events.toMutableList()).prepare().executeAsBlocking().numberOfInserts()
    }

    fun createRangeAccuracy(events: Array<RangeAccuracyDb>): Int {
        return database.instance.put().objects(events.toMutableList()).prepare().executeAsBlocking().numberOfInserts()
    }

    /**
     * Returns the insert count for the batch; for example, putting three objects where the
     * resolver treats one as an update of an existing row returns 2.
     */
    fun createRangeSpeed(events: Array<RangeSpeedDb>): Int {
        return database.instance.put().objects(events.toMutableList()).prepare().executeAsBlocking().numberOfInserts()
    }

    /**
     * Matches on UNIQUE_ID alone, so every event of the track comes back, in whatever order SQLite
     * yields since no ordering is set; a trackId with no rows gives an empty array.
     */
    fun selectEventsForTrackId(trackId: Int): Array<TrackEventDb> {
        return database.instance.get()
            .listOfObjects(TrackEventDb::class.java).
                withQuery(Query.builder()
                    .table("EventsTable")
                    .where("UNIQUE_ID = ?")
                    .whereArgs(trackId).build())
                .prepare().executeAsBlocking().toTypedArray()
    }

    /**
     * Narrows by three keys: the row needs the same UNIQUE_ID, the same type string and a
     * timeStart equal to the given double with no tolerance, so 12.5 matches a stored 12.5 but not
     * 12.500001.
     */
    fun selectStartPointsForTrackId(trackId: Int, type: String, timeStart: Double): Array<TrackEventStartPointDb> {
        return database.instance.get()
            .listOfObjects(TrackEventStartPointDb::class.java).
                withQuery(Query.builder()
                    .table("EventsStartPointTable")
                    .where("UNIQUE_ID= ?  AND type = ? AND timeStart = ?")
                    .whereArgs(trackId, type, timeStart).build())
                    .prepare().executeAsBlocking().toTypedArray()
    }

    /**
     * Mirrors selectStartPointsForTrackId against the stop-point table, with the same three-key
     * lookup.
     */
    fun selectEndPointsForTrackId(trackId: Int, type: String, timeStart: Double): Array<TrackEventStopPointDb> {
        return database.instance.get()
            .listOfObjects(TrackEventStopPointDb::class.java).
                withQuery(Query.builder()
                    .table("EventsStopPointTable")
                    .where("UNIQUE_ID= ?  AND type = ? AND timeStart = ?")
                    .whereArgs(trackId, type, timeStart).build())
                    .prepare().executeAsBlocking().toTypedArray()
    }

    /**
     * All range selects share this filter; the arguments are bound in the order trackId, type,
     * timeStart, which must stay aligned with the placeholder order in the where string.
     */
    fun selectRangeDirectForTrackId(trackId: Int, type: String, timeStart: Double): Array<RangeDirectDb> {
        return database.instance.get()
            .listOfObjects(RangeDirectDb::class.java)
                .withQuery(Query.builder()
                    .table("RangeDirectTable")
                    .where("UNIQUE_ID= ?  AND type = ? AND timeStart = ?")
                    .whereArgs(trackId, type, timeStart).build())
                    .prepare().executeAsBlocking().toTypedArray()
    }

    fun selectRangeLateralForTrackId(trackId: Int, type: String, timeStart: Double): Array<RangeLateralDb> {
        return database.instance.get()
            .listOfObjects(RangeLateralDb::class.java).
                withQuery(Query.builder()
                    .table("RangeLateralTable")
                    .where("UNIQUE_ID= ?  AND type = ? AND timeStart = ?")
                    .whereArgs(trackId, type, timeStart).build())
                    .prepare().executeAsBlocking().toTypedArray()
    }

    fun selectRangeVerticalForTrackId(trackId: Int, type: String, timeStart: Double): Array<RangeVerticalDb> {
        return database.instance.get()
            .listOfObjects(RangeVerticalDb::class.java).
                withQuery(Query.builder()
                    .table("RangeVerticalTable")
                    .where("UNIQUE_ID= ?  AND type = ? AND timeStart = ?")
                    .whereArgs(trackId, type, timeStart).build())
                    .prepare().executeAsBlocking().toTypedArray()
    }

    fun selectRangeAccuracyForTrackId(trackId: Int, type: String, timeStart: Double): Array<RangeAccuracyDb> {
        return database.instance.get()
            .listOfObjects(RangeAccuracyDb::class.java).
                withQuery(Query.builder()
                    .table("RangeAccuracyTable")
                    .where("UNIQUE_ID= ?  AND type = ? AND timeStart = ?")
                    .whereArgs(trackId, type, timeStart).build())
                    .prepare().executeAsBlocking().toTypedArray()
    }

    fun selectRangeSpeedForTrackId(trackId: Int, type: String, timeStart: Double): Array<RangeSpeedDb> {
        return database.instance.get()
            .listOfObjects(RangeSpeedDb::class.java).
                withQuery(Query.builder()
                    .table("RangeSpeedTable")
                    .where("UNIQUE_ID= ?  AND type = ? AND timeStart = ?")
                    .whereArgs(trackId, type, timeStart).build()).prepare().executeAsBlocking().toTypedArray()
    }

    /**
     * Removes every event row for the track regardless of type or timeStart and returns how many
     * rows were deleted, 0 when the track has none.
     */
    fun deleteEvents(trackId: Long): Int {
        return database.instance
            .delete()
            .byQuery(DeleteQuery.builder()
                .table("EventsTable")
                .where("UNIQUE_ID = ?")
                .whereArgs(trackId).build())
            .prepare().executeAsBlocking().numberOfRowsDeleted()
    }

    /**
     * Clears only the start-point table; the stop-point and range tables keep their rows for the
     * track until their own delete methods run.
     */
    fun deleteEventsStartPoints(trackId: Int): Int {
        return database.instance
            .delete()
            .byQuery(DeleteQuery.builder()
                .table("EventsStartPointTable")
                .where("UNIQUE_ID = ?")
                .whereArgs(trackId).build())
            .prepare().executeAsBlocking().numberOfRowsDeleted()
    }

    fun deleteEventsEndPoints(trackId: Int): Int {
        return database.instance
            .delete()
            .byQuery(DeleteQuery.builder()
                .table("EventsStopPointTable")
                .where("UNIQUE_ID = ?")
                .whereArgs(trackId).build())
            .prepare().executeAsBlocking().numberOfRowsDeleted()
    }

    fun deleteRangeDirects(trackId: Int): Int {
        return database.instance
            .delete()
            .byQuery(DeleteQuery.builder()
                .table("RangeDirectTable")
                .where("UNIQUE_ID = ?")
                .whereArgs(trackId).build())
            .prepare().executeAsBlocking().numberOfRowsDeleted()
    }

    fun deleteRangeLaterals(trackId: Int): Int {
        return database.instance
            .delete()
            .byQuery(DeleteQuery.builder()
                .table("RangeLateralTable")
                .where("UNIQUE_ID = ?")
                .whereArgs(trackId).build())
            .prepare().executeAsBlocking().numberOfRowsDeleted()
    }

    fun deleteRangeVerticals(trackId: Int): Int {
        return database.instance
            .delete()
            .byQuery(DeleteQuery.builder()
                .table("RangeVerticalTable")
                .where("UNIQUE_ID = ?")
                .whereArgs(trackId).build())
            .prepare().executeAsBlocking().numberOfRowsDeleted()
    }

    fun deleteRangeAccuracy(trackId: Int): Int {
        return database.instance
            .delete()
            .byQuery(DeleteQuery.builder()
                .table("RangeAccuracyTable")
                .where("UNIQUE_ID = ?")
                .whereArgs(trackId).build())
            .prepare().executeAsBlocking().numberOfRowsDeleted()
    }

    /**
     * Like the other deletes, this removes rows of every type and timeStart for the given
     * UNIQUE_ID and reports the deleted row count.
     */
    fun deleteRangeSpeed(trackId: Int): Int {
        return database.instance
            .delete()
            .byQuery(DeleteQuery.builder()
                .table("RangeSpeedTable")
                .where("UNIQUE_ID = ?")
                .whereArgs(trackId).build())
            .prepare().executeAsBlocking().numberOfRowsDeleted()
    }
}
