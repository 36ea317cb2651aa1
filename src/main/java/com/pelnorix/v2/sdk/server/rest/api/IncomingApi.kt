/*
 * Retrofit interface for uploading a compressed track. The caller must build the RequestBody,
 * including its content and media type, and the server's reply is decoded as an ApiResponse
 * wrapping a BaseResult.
 */
package com.pelnorix.v2.sdk.server.rest.api

import com.pelnorix.v2.sdk.server.model.response.ApiResponse
import com.pelnorix.v2.sdk.server.model.response.BaseResult
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface IncomingApi {

    @POST("incoming/upload_compressed_track/v2")
    fun uploadCompressedTrack(@Header("DeviceToken") token: String,
                              @Body file : RequestBody):
            Call<ApiResponse<BaseResult>>

}
