/*
 * Reads drive-protection data about a target user, as seen from the current user, over a from/to
 * window: summary results and the driven routes.
 */
package com.dordalin.datalayer.network.api

import com.dordalin.domain.model.response.DrivingResult
import com.dordalin.domain.model.response.routes.Driving
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DrivingApi {
    /**
     * sampleInit and sampleEnd go out unchanged as the from and to query values, and both are
     * required non-null strings.
     */
    @GET("/api/v3/users/{current_user_id}/users/{targetId}/drive-protection")
    suspend fun getDriveProtectionStats(
        @Path(value = "targetId") id: Int,
        @Query(value = "from") sampleInit: String,
        @Query(value = "to") sampleEnd: String
    ): Response<List<DrivingResult>>

    @GET("/api/v3/users/{current_user_id}/users/{targetId}/drive-protection/route")
    suspend fun getDriveProtectionRoutes(
        @Path("targetId") id: Int,
        @Query(value = "from") sampleInit: String,
        @Query(value = "to") sampleEnd: String
    ): Response<List<Driving>>
}
