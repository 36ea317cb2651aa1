/*
 * Posts one location report for the user at the current_user_id token and expects an empty
 * response.
 */
package com.dordalin.datalayer.network.api

import com.dordalin.domain.model.request.Location
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LocationApi {
    @POST("/api/v3/users/{current_user_id}/location")
    suspend fun sendLocationAsync(@Body location: Location?): Response<Void>
}
