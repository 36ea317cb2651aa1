/*
 * Retrofit interface for driving statistics: a dashboard summary plus five detail endpoints, for
 * driving, speed, mileage, phone usage and driving time. Each method sends the device token in the
 * DeviceToken header and accepts an optional tag. When the tag is null, Retrofit leaves it out of
 * the query, which turns off tag filtering. The five detail endpoints also require an interval
 * string, which is sent unchanged as the interval query parameter. Each method returns a Call, so
 * nothing is sent until the caller executes or enqueues it, and results come back as ApiResponse
 * wrappers.
 */
package com.pelnorix.v2.sdk.server.rest.api

import com.pelnorix.v2.sdk.server.model.response.ApiResponse
import com.pelnorix.v2.sdk.server.model.response.DashboardInfoResponse
import com.pelnorix.v2.sdk.server.model.response.DrivingDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.DrivingTimeDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.MileageDetailResponse
import com.pelnorix.v2.sdk.server.model.response.PhoneUsageDetailResponse
import com.pelnorix.v2.sdk.server.model.response.SpeedDetailsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface StatisticApi {

    /**
     * The dashboard is the only statistics call without an interval, so only the optional tag can
     * narrow it.
     */
    @GET("api/v1/Dashboard")
    fun getDashboardInfoDetails(@Header("DeviceToken") token: String,
                                @Query("tag") trackTag: String? = null)
            :Call<ApiResponse<DashboardInfoResponse>>


    /**
     * The remaining detail calls follow the same pattern as this one. They share the same header
     * and the same two query parameters, and differ only in path and response type.
     */
    @GET("api/v1/Driving")
    fun getDrivingDetails(@Header("DeviceToken") token: String,
                          @Query("interval") timePeriod: String,
                          @Query("tag") trackTag: String? = null)
            :Call<ApiResponse<DrivingDetailsResponse>>

    @GET("api/v1/Speed")
    fun getSpeedDetails(@Header("DeviceToken") token: String,
                        @Query("interval") timePeriod: String,
                        @Query("tag") trackTag: String? = null)
            :Call<ApiResponse<SpeedDetailsResponse>>

    @GET("api/v1/Mileage")
    fun getMileageDetails(@Header("DeviceToken") token: String,
                          @Query("interval") timePeriod: String,
                          @Query("tag") trackTag: String? = null)
            :Call<ApiResponse<MileageDetailResponse>>

    @GET("api/v1/Phone")
    fun getPhoneUsageDetails(@Header("DeviceToken") token: String,
                             @Query("interval") timePeriod: String,
                             @Query("tag") trackTag: String? = null)
            :Call<ApiResponse<PhoneUsageDetailResponse>>

    @GET("api/v1/DrivingTime")
    fun getDrivingTimeDetails(@Header("DeviceToken") token: String,
                              @Query("interval") timePeriod: String,
                              @Query("tag") trackTag: String? = null)
            :Call<ApiResponse<DrivingTimeDetailsResponse>>

}
