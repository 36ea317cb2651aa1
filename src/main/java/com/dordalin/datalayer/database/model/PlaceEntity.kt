/*
 * Room row in the places table: a lat/lon point with a radius, keyed by placeId.
 */
package com.dordalin.datalayer.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "places")
data class PlaceEntity(
    @PrimaryKey
    var placeId: Int,
    var lat: Double,
    var lon: Double,
    var radius: Int,
    var type: Int,
    var address: String? = null,
    var iconId: Int? = 0,
    var isLocked: Boolean? = false,
    var name: String? = null,
    var userId: Int? = 0
)
