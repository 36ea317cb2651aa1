/*
 * Junction row linking a user to a circle; the composite key allows each pair once.
 */
package com.dordalin.datalayer.database.model

import androidx.room.Entity

@Entity(tableName = "user_circle", primaryKeys = ["userId", "circleId"])
data class UserCircleEntity(
    val userId: Int,
    val circleId: Int
)
