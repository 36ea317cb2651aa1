/*
 * Reads and writes the places table and finds the places linked to a circle through circle_place.
 * It also loads places with their circles as relations and offers a transactional wipe-and-refill.
 */
package com.dordalin.datalayer.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.dordalin.datalayer.database.model.PlaceEntity
import com.dordalin.datalayer.database.model.PlaceWithCircles
import kotlinx.coroutines.flow.Flow

@Dao
interface PlaceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg place: PlaceEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(places: List<PlaceEntity>)

    @Query("SELECT * FROM places")
    fun selectAll(): List<PlaceEntity>

    @Query("SELECT * FROM places")
    fun selectAllAsFlow(): Flow<List<PlaceEntity>>

    @Query("DELETE FROM places")
    fun deleteAll()

    @Query("DELETE FROM places WHERE placeId = :id")
    fun deleteById(id: Int)

    /**
     * Returns null when no place has this id.
     */
    @Query("SELECT * FROM places WHERE placeId=:id")
    fun selectById(id: Int): PlaceEntity?

    @Update
    fun update(vararg place: PlaceEntity)

    /**
     * The inner join keeps only places that have a link row for circleId. The composite key on
     * circle_place means each place appears once.
     */
    @Query(
        "SELECT places.* FROM places INNER JOIN circle_place ON places.placeId = circle_place.placeId WHERE circle_place.circleId = :circleId"
    )
    fun selectByCircle(circleId: Int): Flow<List<PlaceEntity>>

    @Transaction
    @Query("SELECT * FROM places")
    fun selectAllWithCircles(): Flow<List<PlaceWithCircles>>

    @Transaction
    @Query("SELECT * FROM places WHERE userId = :userId")
    fun selectOwnWithCircles(userId: Int): List<PlaceWithCircles>

    /**
     * Emits null while no place has this id.
     */
    @Transaction
    @Query("SELECT * FROM places WHERE placeId = :id")
    fun selectByIdWithCircles(id: Int): Flow<PlaceWithCircles?>

    /**
     * Uses the same delete-then-insert transaction as CircleDao.updateAll, so a failed insert
     * restores the previous rows.
     */
    @Transaction
    fun updateAllPlaces(places: List<PlaceEntity>) {
        deleteAll()
        insertAll(places)
    }
}
