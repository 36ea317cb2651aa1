/*
 * Link row whose composite key allows each circle-place pair only once.
 */
package com.dordalin.datalayer.database.model

import androidx.room.Entity

@Entity(tableName = "circle_place", primaryKeys = ["circleId", "placeId"])
data class CirclePlaceEntity(
    val circleId: Int,
    val placeId: Int,
)
