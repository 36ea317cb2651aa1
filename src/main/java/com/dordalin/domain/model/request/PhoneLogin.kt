/*
 * Gson request body for a login by phone number.
 */
package com.dordalin.domain.model.request

import com.google.gson.annotations.SerializedName

/**
 * Only phone is required; createDefaultCircle is true unless a caller passes false.
 */
data class PhoneLogin(
    @SerializedName("phone")
    var phone: String,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("createDefaultCircle")
    var createDefaultCircle: Boolean = true,
)
