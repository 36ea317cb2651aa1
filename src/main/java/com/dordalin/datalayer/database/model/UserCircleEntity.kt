package com.dordalin.datalayer.database.model

data class UserCircleEntity(
    val userId: Int,
    val circleId: Int
)
