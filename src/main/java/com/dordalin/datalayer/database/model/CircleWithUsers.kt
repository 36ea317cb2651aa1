/*
 * Room result pairing one circle row with its users. Room matches circleId in user_circle, then
 * the userId values found there in users.
 */
package com.dordalin.datalayer.database.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class CircleWithUsers(
    @Embedded
    val circle: CircleEntity,
    @Relation(
        parentColumn = "circleId",
        entityColumn = "userId",
        associateBy = Junction(
            value = UserCircleEntity::class,
            parentColumn = "circleId",
            entityColumn = "userId",
        ),
    )
    val users: List<UserEntity>,
)
