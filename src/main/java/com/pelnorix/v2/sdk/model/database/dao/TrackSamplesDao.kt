/*
 * Writes, counts, queries and deletes track samples in SampleTable through the shared Database's
 * StorIO instance, blocking the caller on each call. A sample belongs to a track through unique_id
 * and is identified on its own by ID. Reads return one track's samples, a single sample, or one
 * row per track.
 */
package com.pelnorix.v2.sdk.model.database.dao

import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pushtorefresh.storio3.sqlite.queries.Query
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.models.TrackSample

class TrackSamplesDao(private val database: Database){

    /**
     * Reports whether StorIO inserted the sample rather than updating an existing row, together
     * with the new row id, which is null when no insert took place.
     */
    fun insertSample(sample: TrackSample): Pair<Boolean, Long?> {
        database.instance.put().`object`(sample).prepare().executeAsBlocking().let {
            return Pair(it.wasInserted(), it.insertedId()?.toLong())
        }
    }

    fun deleteSamples(trackId: Int): Int {
        return database.instance
            .delete()
            .byQuery(
                DeleteQuery.builder()
                    .table("SampleTable")
                    .where("unique_id = ?")
                    .whereArgs(trackId).build()
            )
            .prepare()
            .executeAsBlocking()
            .numberOfRowsDeleted()

    }

    /**
     * The delete query has no where clause, so every row in SampleTable is removed.
     */
    fun deleteAll(): Int {
        return database.instance
            .delete()
            .byQuery(DeleteQuery.builder().table("SampleTable").build())
            .prepare()
            .executeAsBlocking()
            .numberOfRowsDeleted()
    }

    /**
     * Counts all rows in SampleTable, across every track.
     */
    fun count(): Int {
        return database.instance
            .get()
            .numberOfResults()
            .withQuery(Query.builder().table("SampleTable").build())
            .prepare()
            .executeAsBlocking()
    }

    /**
     * GROUP BY unique_id yields one sample per track. Its other columns come from whichever row
     * SQLite picks within that group, so only unique_id is the same for every member.
     */
    fun groupedTracks(): List<TrackSample> {
        return database.instance
            .get()
            .listOfObjects(TrackSample::class.java)
            .withQuery(Query.builder().table("SampleTable").groupBy("unique_id").build())
            .prepare()
            .executeAsBlocking()
    }

    /**
     * Samples come back ordered by timestamp in ascending order, SQLite's default direction.
     */
    fun selectSamplesByTrackId(id: Int): Array<TrackSample> {
        return database.instance
            .get()
            .listOfObjects(TrackSample::class.java)
            .withQuery(
                Query.builder()
                    .table("SampleTable")
                    .where("unique_id = ?")
                    .whereArgs(id)
                    .orderBy("timestamp").build()
            )
            .prepare()
            .executeAsBlocking().toTypedArray()
    }

    /**
     * Returns null when no row has that ID.
     */
    fun selectSampleById(id: Long): TrackSample? {
        return database.instance
            .get()
            .`object`(TrackSample::class.java)
            .withQuery(
                Query.builder()
                    .table("SampleTable")
                    .where("ID = ?")
                    .whereArgs(id).build()
            )
            .prepare()
            .executeAsBlocking()
    }

    // Returns the earliest and latest sample timestamps (multiplied by 1000) and the sample count.
    fun countWithDatesByTrackId(id: Long): Triple<Long, Long, Int> {
        // Loads every sample of the track into memory, because the bounds and the count below are
        // computed in Kotlin rather than in SQL.
        val query = database.instance
            .get()
            .listOfObjects(TrackSample::class.java)
            .withQuery(
                Query.builder()
                    .table("SampleTable")
                    .where("unique_id = ?")
                    .whereArgs(id).build()
            )
            .prepare()
            .executeAsBlocking()

        // Both minBy and maxBy scan the loaded list, and they are null only when the track has no
        // samples.
        val start = query.minBy { sampleDb ->
            sampleDb.timestamp
        }
        val end = query.maxBy { samplesDb ->
            samplesDb.timestamp
        }
        val count = query.size

        // Samples with timestamps 5, 9 and 7 give (5000, 9000, 3). A track with no samples gives
        // (0, 0, 0).
        return if (start == null || end == null) Triple(0L, 0L, 0)
        else Triple(start.timestamp.times(1000), end.timestamp.times(1000), count)

    }
}
