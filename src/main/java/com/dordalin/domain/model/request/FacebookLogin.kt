/*
 * Gson request body carrying a Facebook access token; createDefaultCircle defaults to true and
 * role to android_user, and Gson's defaults drop a null force.
 */
package com.dordalin.domain.model.request

import com.google.gson.annotations.SerializedName

data class FacebookLogin (

    @SerializedName("accessToken")
    var accessToken: String,

    @SerializedName("createDefaultCircle")
    var createDefaultCircle: Boolean = true,

    @SerializedName("force")
    var force: Boolean? = null,

    @SerializedName("role")
    var role: String = "android_user"

)
