/*
 * Request body for a partial user update: every field defaults to null, so callers set only what
 * should change, and with Gson's default settings null fields are left out of the JSON.
 */
package com.dordalin.domain.model.request

import com.google.gson.annotations.SerializedName

data class UpdateUser(
    @SerializedName("name") var name: String? = null,
    @SerializedName("batteryLevel") var batteryLevel: Int? = null,
    @SerializedName("pushNotificationsDeviceId") var pushNotificationsDeviceId: String? = null,
    @SerializedName("pushNotificationsTokenType") var pushNotificationsTokenType: String? = null,
    @SerializedName("lang") var lang: String? = null,
    @SerializedName("inEmergency") var inEmergency: Boolean? = null,
    @SerializedName("emergencyText") var emergencyText: String? = null,
    @SerializedName("geoState") var geoState: Int? = null,
    @SerializedName("hasBeenInitialized") var hasBeenInitialized: Boolean? = null,
    @SerializedName("appsflyerId") var appsflyerId: String? = null,
    @SerializedName("isDriveProtectionEnabled") var isDriveProtectionEnabled: Boolean? = null,
    @SerializedName("avatar") var avatar: Int? = null
)
