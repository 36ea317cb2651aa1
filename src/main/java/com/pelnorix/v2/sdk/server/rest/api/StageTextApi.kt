/*
 * Retrofit interface that returns track data as a raw ResponseBody rather than a decoded model, so
 * the caller must parse the body and close it. Paging here uses the Offset and Size query
 * parameters, and date filters that are null are left out of the URL.
 */
package com.pelnorix.v2.sdk.server.rest.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface StageTextApi {

    /**
     * Unlike the paged call in StageApi, which uses Page and Count, this call pages by item offset
     * and size.
     */
    @GET("track/get_tracks_offset/v1")
    fun getTracksOffset(
            @Header("DeviceToken") deviceId: String,
            @Header("Lang") lang: String,
            @Query("StartDate") startDate: String? = null,
            @Query("EndDate") endDate: String? = null,
            @Query("Offset") offset: Int,
            @Query("Size") size: Int
    ): Call<ResponseBody>


    @GET("track/get_track/v1")
    fun getTrackById(@Header("DeviceToken") deviceId: String,
                     @Header("Lang") lang: String,
                     @Query("TrackToken") tripId: String)
            : Call<ResponseBody>

}
