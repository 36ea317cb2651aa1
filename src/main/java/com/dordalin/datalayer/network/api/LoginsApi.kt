/*
 * Links and unlinks phone, Google and Facebook logins on the existing current account, whereas
 * AuthenticationApi creates accounts. Add calls post the provider credentials. Delete calls take
 * no arguments, since the path names the provider.
 */
package com.dordalin.datalayer.network.api

import com.dordalin.domain.model.request.ActivatePhoneLogin
import com.dordalin.domain.model.request.FacebookLogin
import com.dordalin.domain.model.request.GoogleLogin
import com.dordalin.domain.model.request.PhoneLogin
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Query

interface LoginsApi {
    @POST("/api/v3/users/{current_user_id}/logins/phone")
    suspend fun addPhoneLoginAsync(@Body phoneLogin: PhoneLogin): Response<Void>

    /**
     * Shares the signup activation path with AuthenticationApi but adds an id query and expects no
     * body. Its relative path resolves against the base URL path, unlike the rooted paths around
     * it.
     */
    @POST("api/v3/signup/by-phone/activate")
    suspend fun activateByPhoneAsync(@Query("id") id: Int, @Body activatePhoneLogin: ActivatePhoneLogin): Response<Void>

    @DELETE("/api/v3/users/{current_user_id}/logins/phone")
    suspend fun deletePhoneLoginAsync(): Response<Void>

    @POST("/api/v3/users/{current_user_id}/logins/google")
    suspend fun addGoogleLoginAsync(@Body googleLogin: GoogleLogin): Response<Void>

    @DELETE("/api/v3/users/{current_user_id}/logins/google")
    suspend fun deleteGoogleLoginAsync(): Response<Void>

    @POST("/api/v3/users/{current_user_id}/logins/facebook")
    suspend fun addFacebookLoginAsync(@Body facebookLogin: FacebookLogin): Response<Void>

    @DELETE("/api/v3/users/{current_user_id}/logins/facebook")
    suspend fun deleteFacebookLoginAsync(): Response<Void>
}
