/*
 * Bulk-writes LastKnownPoint rows and reads back those belonging to one track, matched on the
 * track_id column of LastKnownPointTable; both calls block until the database answers.
 */
package com.pelnorix.v2.sdk.model.database.dao

import com.pushtorefresh.storio3.sqlite.queries.Query
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.models.LastKnownPoint

class LastKnownPointDao(private val database: Database) {

    fun createPoints(points: Array<LastKnownPoint>): Int {
        val putResults = database.instance.put()
                .objects(points.toMutableList())
                .prepare()
                .executeAsBlocking()

        // Counts only rows that were newly inserted, so points that updated existing rows are left
        // out, and an empty array gives 0.
        return putResults.numberOfInserts()
    }

    fun selectForTrackId(trackId: Int): Array<LastKnownPoint> {
        return database.instance.get()
                .listOfObjects(LastKnownPoint::class.java)
                .withQuery(Query.builder()
                        .table("LastKnownPointTable")
                        .where("track_id = ?")
                        .whereArgs(trackId)
                        .build())
                .prepare()
                .executeAsBlocking().toTypedArray()
    }
}
