/*
 * Manages circles: the current user's list, creation, update, deletion, joining by code and
 * removing a member. Create and update send the request-model Group while responses use the
 * response-model Group. The request type is written fully qualified because its simple name
 * clashes with the imported one.
 */
package com.dordalin.datalayer.network.api

import com.dordalin.domain.model.response.Group
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface GroupsApi {
    @GET("/api/v3/users/{current_user_id}/circles")
    suspend fun getCurrentUserGroupsAsync(): Response<List<Group>>

    @POST("/api/v3/circles")
    suspend fun createGroupAsync(@Body circle: com.dordalin.domain.model.request.Group): Response<Group>

    @PUT("/api/v3/circles/{id}")
    suspend fun updateGroupAsync(@Path("id") circleId: Int, @Body circle: com.dordalin.domain.model.request.Group): Response<Void>

    @DELETE("/api/v3/circles/{id}")
    suspend fun deleteGroupAsync(@Path("id") circleId: Int): Response<Void>

    @FormUrlEncoded
    @POST("/api/v3/circles/join")
    suspend fun joinToGroupAsync(@Field("joinCode") joinCode: Int): Response<Group>

    /**
     * Removes the given userId from circleId; both ids come from the caller, not from the
     * current_user_id token.
     */
    @DELETE("/api/v3/circles/{circleId}/users/{userId}")
    suspend fun deleteUserFromGroupAsync(@Path("circleId") circleId: Int, @Path("userId") userId: Int): Response<Void>
}
