package com.dordalin.datalayer.database.model

import androidx.room.Entity

@Entity(tableName = "circle_places", primaryKeys = ["circleId", "placeId"])
data class CirclePlaceEntity(
    val circleId: Int,
    val placeId: Int,
)
