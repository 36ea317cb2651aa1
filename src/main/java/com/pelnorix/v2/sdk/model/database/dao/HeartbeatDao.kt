/*
 * Stores and reads Heartbeat rows in HeartbeatTable through the shared Database instance, and
 * every call runs as a blocking StorIO operation on the caller's thread. Rows are keyed by the id
 * column, which delete and selectById match, while count and select cover the whole table.
 */
package com.pelnorix.v2.sdk.model.database.dao

import com.pushtorefresh.storio3.sqlite.queries.DeleteQuery
import com.pushtorefresh.storio3.sqlite.queries.Query
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.models.Heartbeat

class HeartbeatDao(private val database: Database) {

    fun insert(heartbeat: Heartbeat): Pair<Boolean, Long?> {
        // The put call lets StorIO's put resolver choose between inserting and updating, so the
        // returned pair reports false and no inserted id when an existing row was updated instead
        // of a new one added.
        val insertResult = database.instance.put().`object`(heartbeat).prepare().executeAsBlocking()
        return Pair(insertResult.wasInserted(), insertResult.insertedId())
    }

    fun count(): Int {
        return database.instance.get().numberOfResults()
                .withQuery(Query.builder()
                        .table("HeartbeatTable")
                        .build())
                .prepare()
                .executeAsBlocking()
    }

    fun delete(id: Int): Int {
        val deleteResult = database.instance.delete()
                .byQuery(DeleteQuery.builder()
                        .table("HeartbeatTable")
                        .where("id = ?")
                        .whereArgs(id)
                        .build())
                .prepare()
                .executeAsBlocking()
        // Returns 0 when no row has this id.
        return deleteResult.numberOfRowsDeleted()
    }

    fun selectById(id: Int): Heartbeat? {
        // Yields null when no row matches the id.
        val result = database.instance.get().`object`(Heartbeat::class.java)
                .withQuery(Query.builder()
                        .table("HeartbeatTable")
                        .where("id = ?")
                        .whereArgs(id)
                        .build())
                .prepare()
                .executeAsBlocking()
        return result
    }

    fun select(): List<Heartbeat> {
        return database.instance.get()
                .listOfObjects(Heartbeat::class.java)
                .withQuery(Query.builder()
                        .table("HeartbeatTable")
                        .build())
                .prepare()
                .executeAsBlocking()
    }
}
