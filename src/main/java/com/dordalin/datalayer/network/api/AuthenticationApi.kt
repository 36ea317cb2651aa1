/*
 * Retrofit declarations for account creation through guest, phone, Facebook and Google signup.
 * Phone signup returns no body, and its tokens come back from the activate call instead. These
 * paths lack a leading slash, so Retrofit resolves them relative to the base URL path rather than
 * the host root.
 */
package com.dordalin.datalayer.network.api

import com.dordalin.domain.model.request.ActivatePhoneLogin
import com.dordalin.domain.model.request.FacebookLogin
import com.dordalin.domain.model.request.GoogleLogin
import com.dordalin.domain.model.request.PhoneLogin
import com.dordalin.domain.model.response.AuthTokens
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthenticationApi {
    /**
     * Sends name and role as form fields, and role defaults to android_user when the caller omits
     * it.
     */
    @FormUrlEncoded
    @POST("api/v3/signup/as-guest")
    suspend fun registerAsGuestAsync(@Field("name") name: String, @Field("role") role: String = "android_user"): Response<AuthTokens>

    @POST("api/v3/signup/by-phone")
    suspend fun signUpByPhoneAsync(@Body phoneLogin: PhoneLogin): Response<Unit>

    @POST("api/v3/signup/by-phone/activate")
    suspend fun activateByPhoneAsync(@Body activatePhoneLogin: ActivatePhoneLogin): Response<AuthTokens>

    @POST("api/v3/signup/by-facebook")
    suspend fun signUpByFacebookAsync(@Body facebookLogin: FacebookLogin): Response<AuthTokens>

    @POST("api/v3/signup/by-google")
    suspend fun signUpByGoogleAsync(@Body googleLogin: GoogleLogin): Response<AuthTokens>
}
