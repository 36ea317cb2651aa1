/*
 * Retrofit interface that posts a HeartbeatRequest body to the heartbeat endpoint, with the device
 * token sent in the DeviceToken header. The returned Call sends nothing until the caller executes
 * or enqueues it, and the reply is decoded as a HeartbeatResponse.
 */
package com.pelnorix.v2.sdk.server.rest.api

import com.pelnorix.v2.sdk.server.model.request.HeartbeatRequest
import com.pelnorix.v2.sdk.server.model.response.HeartbeatResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface HeartbeatsApi {

    @POST("v1/heartbeat/put")
    fun callHeartbeat(@Header("DeviceToken") token: String,
                      @Body request: HeartbeatRequest)
            : Call<HeartbeatResponse>

}
