package com.pelnorix.v2.sdk.server.rest.api

import com.pelnorix.v2.sdk.server.model.request.RealTimeLocationRequest

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RealTimeApi {

    @POST("v1/realtime/location")
    fun sendLocation(@Header("DeviceToken") token: String,
                     @Body request: RealTimeLocationRequest)
            : Call<ResponseBody>
}
