/*
 * Fetches a target user's routes from the v3.1 endpoint. A null beforeTimestamp is omitted from
 * the request; otherwise it is sent as the before query.
 */
package com.dordalin.datalayer.network.api

import com.dordalin.domain.model.response.routes.AbstractRoute
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RoutesApi {
    @GET("/api/v3.1/users/{current_user_id}/users/{targetUserId}/route")
    suspend fun getUserRoutesAsync(@Path("targetUserId") targetUserId: Int, @Query("before") beforeTimestamp: Int? = null): Response<List<AbstractRoute>>
}
