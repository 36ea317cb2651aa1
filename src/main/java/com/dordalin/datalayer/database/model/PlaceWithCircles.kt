/*
 * Room query result pairing one place with every circle linked to it through CirclePlaceEntity
 * junction rows.
 */
package com.dordalin.datalayer.database.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class PlaceWithCircles(
    @Embedded
    val place: PlaceEntity,
    @Relation(
        parentColumn = "placeId",
        entityColumn = "circleId",
        associateBy = Junction(
            value = CirclePlaceEntity::class,
            parentColumn = "placeId",
            entityColumn = "circleId",
        ),
    )
    val circles: List<CircleEntity>
)
