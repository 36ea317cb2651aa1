/*
 * Exchanges a refresh token for new AuthTokens through form fields, with role defaulting to
 * android_user as in guest signup.
 */
package com.dordalin.datalayer.network.api

import com.dordalin.domain.model.response.AuthTokens
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RefreshTokenApi {
    @FormUrlEncoded
    @POST("/api/v3/auth/refresh")
    suspend fun refreshAsync(@Field("token") refreshToken: String, @Field("role") role: String = "android_user"): Response<AuthTokens>
}
