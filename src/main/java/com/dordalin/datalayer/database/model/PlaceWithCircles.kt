package com.dordalin.datalayer.database.model

data class PlaceWithCircles(
    val place: PlaceEntity,
    val circles: List<CircleEntity>
)
