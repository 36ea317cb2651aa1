/*
 * Gson request body pairing a phone number with its code; role defaults to android_user, and
 * Gson's defaults drop a null force.
 */
package com.dordalin.domain.model.request

import com.google.gson.annotations.SerializedName

data class ActivatePhoneLogin(

    @SerializedName("phone")
    var phone: String,

    @SerializedName("code")
    var code: String,

    @SerializedName("force")
    var force: Boolean? = null,

    @SerializedName("role")
    var role: String = "android_user"

)
