/*
 * Maintains circle_place, the link table recording which places belong to which circles. Rows are
 * keyed by the pair, so links can be added, looked up, or cleared per place or per circle.
 */
package com.dordalin.datalayer.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dordalin.datalayer.database.model.CirclePlaceEntity

@Dao
interface CirclePlaceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(circlePlace: CirclePlaceEntity)

    @Query("SELECT * FROM circle_place WHERE placeId = :placeId")
    fun selectByPlace(placeId: Int): List<CirclePlaceEntity>

    /**
     * Returns null when the circle and place are not linked.
     */
    @Query("SELECT * FROM circle_place WHERE circleId = :circleId AND placeId = :placeId")
    fun select(circleId: Int, placeId: Int): CirclePlaceEntity?

    @Query("DELETE FROM circle_place WHERE circleId = :circleId AND placeId = :placeId")
    fun delete(circleId: Int, placeId: Int)

    @Query("DELETE FROM circle_place WHERE placeId = :placeId")
    fun deleteByPlace(placeId: Int)

    @Query("DELETE FROM circle_place WHERE circleId = :circleId")
    fun deleteByCircle(circleId: Int)
}
