/*
 * Models a user that Gson parses from JSON, with every field nullable so that missing keys leave
 * null, and shows that user to map code through OnMapDisplayed. Coordinates come from the nested
 * position, and identity on the map rests on id alone.
 */
package com.dordalin.domain.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class User(
    @field:SerializedName("id")
    var id: Int? = null,

    @field:SerializedName("avatarId")
    var avatarId: Int? = null,

    @field:SerializedName("avatarUrl")
    var avatarUrl: String? = null,

    @field:SerializedName("batteryLevel")
    var batteryLevel: Int? = null,

    @field:SerializedName("driveProtectionToken")
    var driveProtectionToken: String? = null,

    @field:SerializedName("geoState")
    var geoState: Int? = null,

    @field:SerializedName("inEmergency")
    var inEmergency: Boolean? = null,

    @field:SerializedName("isDriveProtectionCanBeEnabled")
    var isDriveProtectionCanBeEnabled: Boolean? = null,

    @field:SerializedName("isDriveProtectionEnabled")
    var isDriveProtectionEnabled: Boolean? = null,

    @field:SerializedName("isSubscriptionActive")
    var isSubscriptionActive: Boolean? = null,

    @field:SerializedName("lang")
    var lang: String? = null,

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("position")
    var position: Position? = null,

    @field:SerializedName("subscriptionExpiresAt")
    var subscriptionExpiresAt: Int? = null,

    @field:SerializedName("subscriptionType")
    var subscriptionType: String? = null,

    @field:SerializedName("logins")
    var logins: List<Login>? = null,

    @field:SerializedName("hasBeenInitialized")
    var hasBeenInitialized: Boolean? = null
) : Serializable, OnMapDisplayed {
    /**
     * Null when position is missing, which leaves the user with no coordinate to show.
     */
    override val lat: Double? get() = position?.lat

    override val lon: Double? get() = position?.lon

    /**
     * Compares only ids, unlike the data-class equals, so two snapshots of one user with different
     * fields match; a User with a null id matches any other User whose id is null.
     */
    override fun isSame(other: OnMapDisplayed): Boolean {
        return other is User && other.id == id
    }
}
