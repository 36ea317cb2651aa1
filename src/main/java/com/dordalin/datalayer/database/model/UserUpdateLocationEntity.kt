/*
 * Room entity for the "updateLocation" table, pairing a userId key with an embedded,
 * "location"-prefixed position.
 */
package com.dordalin.datalayer.database.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "updateLocation")
data class UserUpdateLocationEntity(
    @PrimaryKey
    var  userId: Int? = null,
    @Embedded(prefix = "location")
    var position: EmbeddedPosition? = null
)
