/*
 * Gives blocking, synchronous read, write and delete access to staged track data through the
 * StorIO3 SQLite instance that DatabaseStage.getInstance() supplies on every call. One track is
 * spread over several tables: short track, full track, numbered track points, tags, and start and
 * finish address parts. Lookups and deletes for a single track match rows by unique_id together
 * with a device id, so a caller that saves or clears a whole track calls the per-table methods one
 * after another. Each put runs the resolver registered for the object's type, and each method
 * returns only the flag, id, row count or rows the caller needs.
 */
package com.pelnorix.v2.sdk.model.databaseStage.dao

import android.database.SQLException
import android.util.Log

import com.pushtorefresh.storio3.sqlite.operations.put.PutResult
import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pushtorefresh.storio3.sqlite.queries.Query
import com.pushtorefresh.storio3.sqlite.queries.RawQuery
import com.pelnorix.v2.sdk.model.databaseStage.DatabaseStage
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressFinishPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.AddressStartPartsForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.ShortTrackForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackPointForDb
import com.pelnorix.v2.sdk.model.databaseStage.models.TrackTagForDb

/**
 * Holds no state besides the database handle, so nothing is cached between calls and every call
 * runs on the calling thread.
 */
class StageTrackDao(private val database: DatabaseStage) {

    /**
     * Runs the same put as updateShortTrack; whether a row is inserted or updated is decided by
     * the put resolver registered for ShortTrackForDb. This method reports the insert side: (true,
     * new row id) after an insert, and false as the first value when the put updated an existing
     * row instead.
     */
    fun insertShortTrack(
        shortTrack: ShortTrackForDb
    ): Pair<Boolean, Long?> {
        val insertResult = database.getInstance()
            .put()
            .`object`(shortTrack)
            .prepare()
            .executeAsBlocking()

        return Pair(insertResult.wasInserted(), insertResult.insertedId())
    }

    /**
     * Returns true only if the put changed an existing row; a put that inserted a new row yields
     * false here.
     */
    fun updateShortTrack(
        shortTrack: ShortTrackForDb
    ): Boolean {
        val updateResult = database.getInstance()
            .put()
            .`object`(shortTrack)
            .prepare()
            .executeAsBlocking()

        return updateResult.wasUpdated()
    }

    /**
     * Returns the number of rows removed, which is 0 when no row has this unique_id and device_id
     * pair.
     */
    fun deleteShortTrack(token: String, deviceId: String): Int {
        val deleteResult = database.getInstance()
            .delete()
            .byQuery(
                DeleteQuery.builder().table("StageShortTrackTable")
                    .where("unique_id=? AND device_id=?")
                    .whereArgs(token, deviceId)
                    .build()
            )
            .prepare()
            .executeAsBlocking()

        return deleteResult.numberOfRowsDeleted()
    }

    /**
     * Returns the first row matching both keys, or null when none matches.
     */
    fun getShortTrackByTrackToken(token: String, deviceId: String): ShortTrackForDb? {
        return database.getInstance()
                .get()
                .`object`(ShortTrackForDb::class.java)
                .withQuery(Query.builder().table("StageShortTrackTable")
                .where("unique_id=? AND device_id=?")
                .whereArgs(token, deviceId)
                .build())
                .prepare()
                .executeAsBlocking()
    }

    /**
     * date() keeps only the calendar day of date_updated, so newer days come first but rows
     * updated on the same day are not ordered by time among themselves.
     */
    fun getShortTracks(deviceId: String): Array<ShortTrackForDb> {
        return database.getInstance()
            .get()
            .listOfObjects(ShortTrackForDb::class.java)
            .withQuery(
                Query.builder()
                    .table("StageShortTrackTable")
                    .where("device_id = ?")
                    .whereArgs(deviceId)
                    .orderBy("date(date_updated) DESC")
                    .build()
            )
            .prepare()
            .executeAsBlocking()
            .toTypedArray()
    }

    /**
     * Same put as updateTrack; the pair reports whether the resolver inserted and, if so, the new
     * row id.
     */
    fun insertTrack(
        track: TrackForDb
    ): Pair<Boolean, Long?> {

        val insertResult = database.getInstance()
            .put()
            .`object`(track)
            .prepare()
            .executeAsBlocking()

        return Pair(insertResult.wasInserted(), insertResult.insertedId())
    }

    /**
     * True only when the put updated an existing StageTrackTable row.
     */
    fun updateTrack(
        track: TrackForDb
    ): Boolean {

        val updateResult = database.getInstance()
            .put()
            .`object`(track)
            .prepare()
            .executeAsBlocking()

        return updateResult.wasUpdated()
    }

    /**
     * Removes only StageTrackTable rows; the points, tags and address parts of the same token are
     * left until their own delete methods run.
     */
    fun deleteTrack(token: String, deviceId: String): Int {
        val deleteResult = database.getInstance()
            .delete()
            .byQuery(
                DeleteQuery.builder().table("StageTrackTable")
                    .where("unique_id=? AND device_id=?")
                    .whereArgs(token, deviceId)
                    .build()
            )
            .prepare()
            .executeAsBlocking()

        return deleteResult.numberOfRowsDeleted()
    }

    /**
     * Unlike the track and address puts, a SQLException here is caught and logged, so the caller
     * gets (false, -1L) instead of an exception. -1L sets this failure apart from whatever id a
     * completed put carries.
     */
    fun insertTrackPoint(
        trackPoint: TrackPointForDb
    ): Pair<Boolean, Long?> {
        var insertResult: PutResult? = null
        try {
            insertResult = database.getInstance()
                .put()
                .`object`(trackPoint)
                .prepare()
                .executeAsBlocking()
        } catch (e: SQLException) {
            Log.d("CACHE", "insertTrackPoint SQLException = ${e.message}, ${e.cause}")
        }

        return if (insertResult != null) Pair(insertResult.wasInserted(), insertResult.insertedId()) else Pair(false, -1L)
    }

    /**
     * The second value is the result's insertedId, so it holds an id only when the put actually
     * inserted. On a caught SQLException the pair is (false, -1L).
     */
    fun updateTrackPoint(
        trackPoint: TrackPointForDb
    ): Pair<Boolean, Long?> {
        var updateResult: PutResult? = null
        try {
            updateResult = database.getInstance()
                    .put()
                    .`object`(trackPoint)
                    .prepare()
                    .executeAsBlocking()
        } catch (e: SQLException) {
            Log.d("CACHE", "updateTrackPoint SQLException = ${e.message}, ${e.cause}")
        }

        return if (updateResult != null) Pair(updateResult.wasUpdated(), updateResult.insertedId()) else Pair(false, -1L)
    }

    /**
     * The point and tag tables name the device column dev_id, not device_id as the other tables
     * do, so the where clause differs from the other deletes.
     */
    fun deleteTrackPoints(token: String, deviceId: String): Int {
        val deleteResult = database.getInstance()
            .delete()
            .byQuery(
                DeleteQuery.builder().table("StageTrackPointTable")
                    .where("unique_id=? AND dev_id=?")
                    .whereArgs(token, deviceId)
                    .build()
            )
            .prepare()
            .executeAsBlocking()

        return deleteResult.numberOfRowsDeleted()
    }

    /**
     * Same failure handling as insertTrackPoint: a SQLException is logged and reported as (false,
     * -1L).
     */
    fun insertTrackTag(
        trackTag: TrackTagForDb
    ): Pair<Boolean, Long?> {
        var insertResult: PutResult? = null
        try {
            insertResult = database.getInstance()
                .put()
                .`object`(trackTag)
                .prepare()
                .executeAsBlocking()
        } catch (e: SQLException) {
            Log.d("CACHE", "insertTrackTag SQLException = ${e.message}, ${e.cause}")
        }

        return if (insertResult != null) Pair(insertResult.wasInserted(), insertResult.insertedId()) else Pair(false, -1L)
    }

    /**
     * The first value is true only if an existing tag row was updated; on a caught SQLException
     * the pair is (false, -1L).
     */
    fun updateTrackTag(
        trackTag: TrackTagForDb
    ): Pair<Boolean, Long?> {
        var updateResult: PutResult? = null
        try {
            updateResult = database.getInstance()
                .put()
                .`object`(trackTag)
                .prepare()
                .executeAsBlocking()
        } catch (e: SQLException) {
            Log.d("CACHE", "updateTrackTag SQLException = ${e.message}, ${e.cause}")
        }

        return if (updateResult != null) Pair(updateResult.wasUpdated(), updateResult.insertedId()) else Pair(false, -1L)
    }

    /**
     * A row goes only when all four columns match, so one tag of a track is removed while its
     * other tags stay.
     */
    fun deleteTrackTag(
        token: String,
        deviceId: String,
        tagName: String,
        tagSourceType: String
    ): Int {
        val deleteResult = database.getInstance()
            .delete()
            .byQuery(
                DeleteQuery.builder().table("StageTrackTagTable")
                    .where("unique_id=? AND " +
                            "dev_id=? AND " +
                            "name=? AND " +
                            "sourceType=?")
                    .whereArgs(token, deviceId, tagName, tagSourceType)
                    .build()
            )
            .prepare()
            .executeAsBlocking()

        return deleteResult.numberOfRowsDeleted()
    }

    /**
     * Removes every tag of the track, whatever its name and source type.
     */
    fun deleteAllTrackTags(
        token: String,
        deviceId: String
    ): Int {
        val deleteResult = database.getInstance()
            .delete()
            .byQuery(
                DeleteQuery.builder().table("StageTrackTagTable")
                    .where("unique_id=? AND " +
                            "dev_id=?")
                    .whereArgs(token, deviceId)
                    .build()
            )
            .prepare()
            .executeAsBlocking()

        return deleteResult.numberOfRowsDeleted()
    }

    /**
     * The pair reports whether the resolver inserted a new start-address row and its id.
     */
    fun insertAddressStartPart(
        addressStartParts: AddressStartPartsForDb
    ): Pair<Boolean, Long?> {

        val insertResult = database.getInstance()
            .put()
            .`object`(addressStartParts)
            .prepare()
            .executeAsBlocking()

        return Pair(insertResult.wasInserted(), insertResult.insertedId())
    }

    /**
     * True only when the put updated an existing start-address row.
     */
    fun updateAddressStartPart(
        addressStartParts: AddressStartPartsForDb
    ): Boolean {

        val updateResult = database.getInstance()
            .put()
            .`object`(addressStartParts)
            .prepare()
            .executeAsBlocking()

        return updateResult.wasUpdated()
    }

    /**
     * Returns the count of start-address rows removed for this token and device, 0 if none.
     */
    fun deleteAddressStartPart(token: String, deviceId: String): Int {
        val deleteResult = database.getInstance()
            .delete()
            .byQuery(
                DeleteQuery.builder().table("StageTrackAddressStartPartsTable")
                    .where("unique_id=? AND device_id=?")
                    .whereArgs(token, deviceId)
                    .build()
            )
            .prepare()
            .executeAsBlocking()

        return deleteResult.numberOfRowsDeleted()
    }

    /**
     * The pair reports whether the resolver inserted a new finish-address row and its id.
     */
    fun insertAddressFinishPart(
        addressFinishParts: AddressFinishPartsForDb
    ): Pair<Boolean, Long?> {

        val insertResult = database.getInstance()
            .put()
            .`object`(addressFinishParts)
            .prepare()
            .executeAsBlocking()

        return Pair(insertResult.wasInserted(), insertResult.insertedId())
    }

    /**
     * True only when the put updated an existing finish-address row.
     */
    fun updateAddressFinishPart(
        addressFinishParts: AddressFinishPartsForDb
    ): Boolean {

        val updateResult = database.getInstance()
            .put()
            .`object`(addressFinishParts)
            .prepare()
            .executeAsBlocking()

        return updateResult.wasUpdated()
    }

    /**
     * Returns the count of finish-address rows removed for this token and device, 0 if none.
     */
    fun deleteAddressFinishPart(token: String, deviceId: String): Int {
        val deleteResult = database.getInstance()
            .delete()
            .byQuery(
                DeleteQuery.builder().table("StageTrackAddressFinishPartsTable")
                    .where("unique_id=? AND device_id=?")
                    .whereArgs(token, deviceId)
                    .build()
            )
            .prepare()
            .executeAsBlocking()

        return deleteResult.numberOfRowsDeleted()
    }

    /**
     * Returns one page of a device's tracks, newest start_date first, optionally filtered by start
     * and end date. Null dates add no condition.
     */
    fun getTrackDbOffset(
        deviceId: String,
        offset: Int,
        limit: Int,
        startDate: String? = null,
        endDate: String? = null
    ): Array<TrackForDb> {
        // Values are bound as arguments, in the order of their placeholders
        val queryArgs = mutableListOf<Any>(deviceId)
        // Raw SQL lets the optional date conditions be appended to the WHERE clause before ORDER
        // BY and LIMIT are added.
        var query = "SELECT * FROM StageTrackTable " +
                "WHERE device_id=?"
        // SQLite reads LIMIT a, b as skip a rows and return b, so offset 20 and limit 10 yield the
        // 21st to 30th newest tracks. Both numbers are written into the text, not bound. A
        // start_date strftime cannot parse becomes NULL and sorts last under DESC.
        val queryOrderAndLimit = " ORDER BY strftime('%Y-%m-%dT%H:%M:%S', start_date) DESC " +
                "LIMIT $offset, $limit"
        // The [+-]HH:MM part of the format holds no % codes, so strftime copies it unchanged onto
        // both sides and the comparison turns on the formatted date and time. A start_date that
        // strftime cannot parse gives NULL, which drops the row. This bound is inclusive.
        if (startDate != null) {
            query += " AND strftime('%Y-%m-%dT%H:%M:%S[+-]HH:MM', start_date) >= strftime('%Y-%m-%dT%H:%M:%S[+-]HH:MM', ?)"
            queryArgs.add(startDate)
        }
        // The end bound tests end_date, not start_date, and is exclusive: a track ending exactly
        // at endDate is left out.
        if (endDate != null) {
            query += " AND strftime('%Y-%m-%dT%H:%M:%S[+-]HH:MM', end_date) < strftime('%Y-%m-%dT%H:%M:%S[+-]HH:MM', ?)"
            queryArgs.add(endDate)
        }
        // Appended last because ORDER BY and LIMIT must follow every WHERE condition.
        query += queryOrderAndLimit
        // Logs the SQL text only; the bound device id and dates do not appear in it.
        Log.e("CACHE", "getTrackDbOffset query = $query")
        return database.getInstance()
            .get()
            .listOfObjects(TrackForDb::class.java)
            .withQuery(RawQuery.builder().query(query).args(*queryArgs.toTypedArray()).build())
            .prepare()
            .executeAsBlocking()
            .toTypedArray()
    }

    /**
     * Returns the first matching full track, or null when none matches.
     */
    fun getTrackDbByTrackToken(token: String, deviceId: String): TrackForDb? {
        return database.getInstance()
                .get()
                .`object`(TrackForDb::class.java)
                .withQuery(Query.builder().table("StageTrackTable")
                .where("unique_id=? AND device_id=?")
                .whereArgs(token, deviceId)
                .build())
                .prepare()
                .executeAsBlocking()
    }

    /**
     * Sorted by number in ascending order, so points come back in their numbered sequence. The
     * result is an empty array when the track has no points.
     */
    fun getTrackPointsByTrackToken(token: String, deviceId: String): Array<TrackPointForDb> {
        return database.getInstance()
            .get()
            .listOfObjects(TrackPointForDb::class.java)
            .withQuery(
                Query.builder()
                    .table("StageTrackPointTable")
                    .where("unique_id=? AND dev_id=?")
                    .whereArgs(token, deviceId)
                    .orderBy("number")
                    .build()
            )
            .prepare()
            .executeAsBlocking()
            .toTypedArray()
    }

    /**
     * No order clause, so tags come back in whatever order SQLite returns them. The result is an
     * empty array when there are none.
     */
    fun getTrackTagsByTrackToken(token: String, deviceId: String): Array<TrackTagForDb> {
        return database.getInstance()
                .get()
                .listOfObjects(TrackTagForDb::class.java)
                .withQuery(Query.builder().table("StageTrackTagTable")
                .where("unique_id=? AND dev_id=?")
                .whereArgs(token, deviceId)
                .build())
                .prepare()
                .executeAsBlocking()
                .toTypedArray()
    }

    /**
     * Returns the first matching start-address row, or null when none exists.
     */
    fun getStartAddressPartByTrackToken(token: String, deviceId: String): AddressStartPartsForDb? {
        return database.getInstance()
                .get()
                .`object`(AddressStartPartsForDb::class.java)
                .withQuery(
                    Query.builder()
                    .table("StageTrackAddressStartPartsTable")
                    .where("unique_id=? AND device_id=?")
                    .whereArgs(token, deviceId)
                    .build()
                )
                .prepare()
                .executeAsBlocking()
    }

    /**
     * Returns the first matching finish-address row, or null when none exists.
     */
    fun getFinishAddressPartByTrackToken(token: String, deviceId: String): AddressFinishPartsForDb? {
        return database.getInstance()
                .get()
                .`object`(AddressFinishPartsForDb::class.java)
                .withQuery(
                    Query.builder()
                    .table("StageTrackAddressFinishPartsTable")
                    .where("unique_id=? AND device_id=?")
                    .whereArgs(token, deviceId)
                    .build()
                )
                .prepare()
                .executeAsBlocking()
    }

}
