/*
 * Room entity for the "users" table, keyed by userId, holding one user's profile, device,
 * subscription and position data, with position's columns stored inline.
 */
package com.dordalin.datalayer.database.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every column is nullable with a null default, so a partially known user can be stored;
 * position's columns carry the "location" prefix.
 */
@Entity(tableName = "users")
data class UserEntity(
    @PrimaryKey
    var  userId: Int? = null,
    var avatarId: Int? = null,
    var avatarUrl: String? = null,
    var batteryLevel: Int? = null,
    var driveProtectionToken: String? = null,
    var geoState: Int? = null,
    var inEmergency: Boolean? = null,
    var isDriveProtectionCanBeEnabled: Boolean? = null,
    var isDriveProtectionEnabled: Boolean? = null,
    var isSubscriptionActive: Boolean? = null,
    var lang: String? = null,
    var name: String? = null,
    @Embedded(prefix = "location")
    var position: EmbeddedPosition? = null,
    var subscriptionExpiresAt: Int? = null,
    var subscriptionType: String? = null
)
