/*
 * Pairs the access and refresh tokens, both declared non-null String.
 */
package com.dordalin.domain.model.response

import com.google.gson.annotations.SerializedName

data class AuthTokens(
    @SerializedName("accessToken") var accessToken: String,
    @SerializedName("refreshToken") var refreshToken: String
)
