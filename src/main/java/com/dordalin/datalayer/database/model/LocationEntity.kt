/*
 * Geofence event row whose id sits outside the constructor, so equals and copy ignore it.
 */
package com.dordalin.datalayer.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "geofence_events")
data class LocationEntity(
    var lat: Double,
    var lng: Double,
    var at: Int,
    var type: Int,
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
