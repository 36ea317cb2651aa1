/*
 * Sends check-in parameters for the user at the current_user_id path token, with no body expected
 * back.
 */
package com.dordalin.datalayer.network.api

import com.dordalin.domain.model.request.CheckInParams
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CheckInApi {
    @POST("/api/v3/users/{current_user_id}/check-in")
    suspend fun checkIn(@Body params: CheckInParams): Response<Void>
}
