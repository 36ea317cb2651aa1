/*
 * Reads and writes the circles table. It offers replace-style inserts, a wipe-and-refill sync, and
 * relation queries that attach member users and places through the user_circle and circle_place
 * link tables.
 */
package com.dordalin.datalayer.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.dordalin.datalayer.database.model.CircleEntity
import com.dordalin.datalayer.database.model.CircleWithUsers
import com.dordalin.datalayer.database.model.CircleWithUsersAndPlaces
import kotlinx.coroutines.flow.Flow

@Dao
interface CircleDao {
    /**
     * REPLACE deletes any existing row with the same circleId and writes the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg circle: CircleEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(circles: List<CircleEntity>)

    @Query("SELECT * FROM circles")
    fun selectAll(): List<CircleEntity>

    @Query("SELECT * FROM circles")
    fun selectAllAsFlow(): Flow<List<CircleEntity>>

    @Delete
    fun delete(vararg circle: CircleEntity)

    @Query("DELETE FROM circles")
    fun deleteAll()

    @Query("DELETE FROM circles WHERE circleId = :id")
    fun deleteById(id: Int)

    @Query("SELECT * FROM circles WHERE circleId=:circleId")
    fun selectCircleById(circleId: Int): CircleEntity?

    @Update
    fun update(vararg circle: CircleEntity)

    @Query("UPDATE circles SET name = :name, color = :color WHERE circleId = :circleId")
    fun updateCircle(name: String, color: String, circleId: Int)

    /**
     * Runs deleteAll and then insertAll in one transaction, so a failed insert rolls back the
     * delete and Flow observers see only the final set. An empty list leaves the table empty.
     */
    @Transaction
    fun updateAll(circles: List<CircleEntity>) {
        deleteAll()
        insertAll(circles)
    }

    /**
     * The transaction keeps the circle query and Room's follow-up user lookups on one snapshot.
     */
    @Transaction
    @Query("SELECT * FROM circles")
    fun selectAllWithUsers(): List<CircleWithUsers>

    @Transaction
    @Query("SELECT * FROM circles")
    fun selectAllWithUsersAsFlow(): Flow<List<CircleWithUsers>>

    @Transaction
    @Query("SELECT * FROM circles")
    fun selectAllWithUsersAndPlaces(): Flow<List<CircleWithUsersAndPlaces>>

    @Transaction
    @Query("SELECT * FROM circles WHERE circleId = :circleId")
    fun selectCircleWithUsersAndPlacesById(circleId: Int): CircleWithUsersAndPlaces?
}
