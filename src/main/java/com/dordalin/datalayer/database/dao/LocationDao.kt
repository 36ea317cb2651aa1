/*
 * Stores geofence events, reads them back with the largest at value first, and removes single
 * events by their generated id.
 */
package com.dordalin.datalayer.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dordalin.datalayer.database.model.LocationEntity

@Dao
interface LocationDao {
    /**
     * Rows inserted with id 0 get a fresh generated id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg locationEntity: LocationEntity)

    @Query("SELECT * FROM geofence_events ORDER BY at DESC")
    fun selectAllByDescending(): List<LocationEntity>

    @Query("DELETE FROM geofence_events WHERE id = :id")
    fun deleteById(id: Int)
}
