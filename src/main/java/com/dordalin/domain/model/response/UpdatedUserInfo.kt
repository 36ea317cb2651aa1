/*
 * Gson fills the avatar URL and drive protection token from same-named JSON keys; either stays
 * null when absent.
 */
package com.dordalin.domain.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpdatedUserInfo(

    @field:SerializedName("avatarUrl")
    var avatarUrl: String? = null,

    @field:SerializedName("driveProtectionToken")
    var driveProtectionToken: String? = null,

) : Serializable
