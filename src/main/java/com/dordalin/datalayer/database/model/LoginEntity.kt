/*
 * Room row in the logins table, keyed by its string id.
 */
package com.dordalin.datalayer.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "logins")
data class LoginEntity(
    @PrimaryKey
    val id: String,
    val type: String
)
