/*
 * Row of circles keyed by a caller-supplied circleId rather than a generated one. Name may be
 * null; color may not.
 */
package com.dordalin.datalayer.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "circles")
data class CircleEntity(
    @PrimaryKey
    val circleId: Int,
    val name: String?,
    val color: String,
    val joinCode: Int,
    val creatorId: Int,
    val isDefault: Boolean,
    val isManaged: Boolean,
)
