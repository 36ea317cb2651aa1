/*
 * Manages TrackTable rows and the track_state value that moves them between states.
 * closeOpenedTracks turns every RUNNING row into STOPPED, and closeTrackById or failTrackById set
 * SENT or FAILED_TO_SEND on one id. selectAllUnsentTracks gathers STOPPED and FAILED_TO_SEND rows,
 * so a failed track is returned again alongside the stopped ones. State changes go through the
 * low-level API, writing ContentValues straight to the columns.
 */
package com.pelnorix.v2.sdk.model.database.dao

import android.content.ContentValues
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pushtorefresh.storio3.sqlite.queries.Query
import com.pushtorefresh.storio3.sqlite.queries.RawQuery
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.models.Track
import com.pelnorix.v2.sdk.model.database.tables.TrackTable

class TrackDao(private val database: Database) {

    fun insert(track: Track): Pair<Boolean, Long?> {
        val insertResult = database.instance.put().`object`(track).prepare().executeAsBlocking()
        return Pair(insertResult.wasInserted(), insertResult.insertedId())
    }

    fun update(track: Track): Boolean {
        // insert and update share the same put call and the put resolver decides which happens;
        // this method returns true only when an existing row was changed.
        val updateResult = database.instance.put().`object`(track).prepare().executeAsBlocking()
        return updateResult.wasUpdated()
    }

    fun count(): Int {
        return database.instance.get().numberOfResults()
            .withQuery(
                Query.builder()
                    .table("TrackTable")
                    .build()
            )
            .prepare()
            .executeAsBlocking()
    }

    fun selectById(id: Int): Track? {
        val result = database.instance.get().`object`(Track::class.java)
            .withQuery(
                Query.builder()
                    .table("TrackTable")
                    .where("id = ?")
                    .whereArgs(id)
                    .build()
            )
            .prepare()
            .executeAsBlocking()
        return result
    }

    /**
     * Matches the track_id column rather than the row id used by selectById and deleteTrack;
     * yields null when nothing matches.
     */
    fun selectByTrackId(trackId: Int): Track? {
        val result = database.instance.get().`object`(Track::class.java)
            .withQuery(
                Query.builder()
                    .table("TrackTable")
                    .where("track_id = ?")
                    .whereArgs(trackId)
                    .build()
            )
            .prepare()
            .executeAsBlocking()
        return result
    }

    fun select(): Array<Track> {
        return database.instance.get()
            .listOfObjects(Track::class.java)
            .withQuery(Query.builder().table("TrackTable").build())
            .prepare()
            .executeAsBlocking().toTypedArray()
    }

    /**
     * The in(?, ?) clause needs exactly the two arguments bound below, STOPPED and FAILED_TO_SEND.
     */
    fun selectAllUnsentTracks(): Array<Track> {
        return database.instance.get()
            .listOfObjects(Track::class.java)
            .withQuery(
                Query.builder()
                    .table("TrackTable")
                    .where("track_state in(?, ?)")
                    .whereArgs(TrackTable.STATE.STOPPED.value, TrackTable.STATE.FAILED_TO_SEND.value)
                    .build()
            )
            .prepare()
            .executeAsBlocking().toTypedArray()
    }

    fun selectStoppedTracks(): Array<Track> {
        return database.instance.get()
            .listOfObjects(Track::class.java)
            .withQuery(
                Query.builder()
                    .table("TrackTable")
                    .where("track_state = ?")
                    .whereArgs(TrackTable.STATE.STOPPED.value)
                    .build()
            )
            .prepare()
            .executeAsBlocking().toTypedArray()
    }

    fun deleteTrack(id: Int): Int {
        val deleteResult = database.instance.delete()
            .byQuery(
                DeleteQuery.builder()
                    .table("TrackTable")
                    .where("id = ?")
                    .whereArgs(id)
                    .build()
            )
            .prepare()
            .executeAsBlocking()
        return deleteResult.numberOfRowsDeleted()
    }

    fun closeOpenedTracks(): Int {
        // Marks every RUNNING track as STOPPED with stop_reason "Interrupted" in one statement and
        // returns how many rows changed, so those tracks then appear in selectStoppedTracks and
        // selectAllUnsentTracks.
        val values = ContentValues().apply {
            put("track_state", TrackTable.STATE.STOPPED.value)
            put("stop_reason", "Interrupted")
        }
        return database.instance.lowLevel()
            .update(
                UpdateQuery.builder()
                    .table("TrackTable")
                    .where("track_state = ?")
                    .whereArgs(TrackTable.STATE.RUNNING.value)
                    .build(),
                values
            )
    }

    fun closeTrackById(id: Int): Int {
        return changeTrackState(id, TrackTable.STATE.SENT)
    }

    fun failTrackById(id: Int): Int {
        return changeTrackState(id, TrackTable.STATE.FAILED_TO_SEND)
    }

    /**
     * Rewrites only the track_state column of the row with this id and returns the number of rows
     * changed, which is 0 when the id is absent.
     */
    private fun changeTrackState(id: Int, trackState: TrackTable.STATE): Int {
        val values = ContentValues().apply {
            put("track_state", trackState.value)
        }
        return database.instance.lowLevel()
            .update(
                UpdateQuery.builder()
                    .table("TrackTable")
                    .where("id = ?")
                    .whereArgs(id)
                    .build(),
                values
            )
    }

    fun getRunningTrackStartDate(): Long? {
        return selectRunningTracks().let {
            // Sorting ascending and taking the last element picks the latest start: running tracks
            // started at 100, 300 and 200 give 300, and with no running track the result is null.
            if (it.isNotEmpty()) it.sortedBy { it.startDate }.last().startDate
            else null
        }
    }

    fun selectRunningTracks(): Array<Track> {
        return database.instance.get()
            .listOfObjects(Track::class.java)
            .withQuery(
                Query.builder()
                    .table("TrackTable")
                    .where("track_state = ?")
                    .whereArgs(TrackTable.STATE.RUNNING.value)
                    .build()
            )
            .prepare()
            .executeAsBlocking().toTypedArray()
    }

    // Id of the latest track that started before untilDate
    fun findNearestLeftTrackId(untilDate: Long): Int? {
        // SQLite fills a bare column in a MAX() query from the row holding the maximum, so id
        // belongs to the track with the largest start_date; the bound is strict, so a track
        // starting exactly at untilDate is left out.
        return database.instance.lowLevel().rawQuery(
            RawQuery.builder().query(
                "select id, MAX(start_date) from TrackTable" +
                    " where start_date<$untilDate"
            ).build()
        ).use {
            // An aggregate query still returns one row when nothing matches, with id NULL, so the
            // null check and not moveToFirst alone produces the null result; use closes the cursor
            // on both paths.
            if (it.moveToFirst() && !it.isNull(it.getColumnIndex("id"))) it.getInt(it.getColumnIndex("id"))
            else return null
        }
    }
}
