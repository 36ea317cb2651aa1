/*
 * Retrofit interface for reading and changing tracks and their tags. Every method sends the
 * DeviceToken header, and most read methods also send a Lang header. Results come back as
 * ApiResponse wrappers around typed response models. Each method returns a Call, so no request
 * goes out until the caller executes or enqueues it. Track-specific calls identify the track in
 * one of three ways: a TrackToken query value, a trackToken path segment, or a TrackTokensRequest
 * body for several tracks at once.
 */
package com.pelnorix.v2.sdk.server.rest.api

import com.pelnorix.v2.sdk.server.model.request.TrackTokensRequest
import com.pelnorix.v2.sdk.server.model.request.TracksTagsRequest
import com.pelnorix.v2.sdk.server.model.request.UpdateTrackOriginRequest
import com.pelnorix.v2.sdk.server.model.response.AddTracksTagsResponse
import com.pelnorix.v2.sdk.server.model.response.ApiResponse
import com.pelnorix.v2.sdk.server.model.response.BaseResult
import com.pelnorix.v2.sdk.server.model.response.GetTrackDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.GetTrackOriginDictionaryResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksShortDataOffsetResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksShortDataResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksTagsResponse
import com.pelnorix.v2.sdk.server.model.response.RemoveTracksTagsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StageApi {

    /**
     * The origin change is described entirely by the request body, and the reply carries only a
     * BaseResult status.
     */
    @POST("track/change_track_origin/v1")
    fun changeTrackOrigin(@Header("DeviceToken") deviceId: String,
                        @Body request: UpdateTrackOriginRequest)
            : Call<ApiResponse<BaseResult>>


    /**
     * Returns the short track list with no paging or date filter, so the whole list comes back in
     * one reply.
     */
    @GET("track/get_short_list/v1")
    fun getTracksShortData(@Header("DeviceToken") deviceId: String,
                           @Header("Lang") lang: String)
            : Call<ApiResponse<GetTracksShortDataResponse>>


    /**
     * Retrofit leaves out a query parameter whose value is null, so the date filters are optional.
     * Because page and size come after the defaulted parameters, a caller that skips the dates
     * must pass page and size by name.
     */
    @GET("track/get_short_list_page/v1")
    fun getTracksShortDataOffset(
            @Header("DeviceToken") deviceId: String,
            @Header("Lang") lang: String,
            @Query("StartDate") startDate: String? = null,
            @Query("EndDate") endDate: String? = null,
            @Query("Page") page: Int,
            @Query("Count") size: Int)
            : Call<ApiResponse<GetTracksShortDataOffsetResponse>>


    /**
     * The same endpoint is also declared in StageTextApi, where it returns the raw body instead of
     * a decoded model.
     */
    @GET("track/get_track/v1")
    fun getTrackById(@Header("DeviceToken") deviceId: String,
                     @Header("Lang") lang: String,
                     @Query("TrackToken") tripId: String)
            : Call<ApiResponse<GetTrackDetailsResponse>>

    /**
     * Fetches several tracks in one POST, with their tokens carried in the body rather than the
     * URL.
     */
    @POST("track/get_tracks_with_address_by_ids/v1")
    fun getTracksByIds(@Header("DeviceToken") deviceId: String,
                       @Header("Lang") lang: String,
                       @Body trackTokens : TrackTokensRequest)
            : Call<ApiResponse<GetTracksResponse>>



    @GET("track/get_track_origin_dict/v1")
    fun getTrackOriginDict(@Header("DeviceToken") deviceId: String,
                           @Header("Lang") lang: String)
            : Call<ApiResponse<GetTrackOriginDictionaryResponse>>


    /**
     * Retrofit URL-encodes trackToken before putting it into the {trackToken} segment of the path.
     */
    @GET("tags/get/v1/{trackToken}")
    fun getTrackTags(@Header("DeviceToken") deviceId: String,
                         @Path("trackToken") trackToken: String)
            : Call<ApiResponse<GetTracksTagsResponse>>


    /**
     * Adding and removing tags share the TracksTagsRequest body shape and differ only in the path
     * and the response type.
     */
    @POST("tags/add/v1/{trackToken}")
    fun addTrackTags(@Header("DeviceToken") deviceId: String,
                     @Path("trackToken") trackToken: String,
                     @Body tags: TracksTagsRequest)
            : Call<ApiResponse<AddTracksTagsResponse>>

    @POST("tags/remove/v1/{trackToken}")
    fun removeTrackTags(@Header("DeviceToken") deviceId: String,
                        @Path("trackToken") trackToken: String,
                        @Body tags: TracksTagsRequest)
            : Call<ApiResponse<RemoveTracksTagsResponse>>






}
