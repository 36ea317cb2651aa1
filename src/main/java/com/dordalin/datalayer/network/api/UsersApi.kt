/*
 * Reads single users, the users of one circle, or the users of all the current user's circles, and
 * updates, deletes or logs out the current user. Avatar and profile updates share one PUT path and
 * differ only in a multipart versus JSON body. Both return UpdatedUserInfo.
 */
package com.dordalin.datalayer.network.api

import com.dordalin.domain.model.request.LogoutLocation
import com.dordalin.domain.model.request.UpdateUser
import com.dordalin.domain.model.response.UpdatedUserInfo
import com.dordalin.domain.model.response.User
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface UsersApi {
    @GET("/api/v3/users/{id}")
    suspend fun getUserAsync(@Path("id") id: Int): Response<User>

    @GET("/api/v3/circles/{id}/users")
    suspend fun getUsersFromCircleAsync(@Path("id") circleId: Int): Response<List<User>>

    @GET("/api/v3/users/{current_user_id}/circles/users")
    suspend fun getUsersFromCirclesAsync(): Response<List<User>>

    /**
     * With a bare MultipartBody.Part, Retrofit requires the part itself to carry its form name and
     * content type, so the caller must set them.
     */
    @Multipart
    @PUT("/api/v3/users/{current_user_id}")
    suspend fun updateUserAvatarAsync(@Part image: MultipartBody.Part): Response<UpdatedUserInfo>

    @PUT("/api/v3/users/{current_user_id}")
    suspend fun updateUserAsync(@Body user: UpdateUser): Response<UpdatedUserInfo>

    @DELETE("/api/v3/users/{current_user_id}")
    suspend fun deleteAsync(): Response<Void>

    @POST("/api/v3/auth/logout")
    suspend fun logoutAsync(@Body logoutLocation: LogoutLocation): Response<Void>
}
