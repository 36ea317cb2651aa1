package com.pelnorix.v2.sdk.server.rest.api

import com.pelnorix.v2.sdk.server.model.request.LinkElmDeviceRequest
import com.pelnorix.v2.sdk.server.model.request.RegisterElmDeviceRequest
import com.pelnorix.v2.sdk.server.model.response.CommonApiResponse
import com.pelnorix.v2.sdk.server.model.response.CommonResponse
import com.pelnorix.v2.sdk.server.model.response.elm.ElmMasksResponse
import com.pelnorix.v2.sdk.server.model.response.elm.FreqSettingsResponse
import com.pelnorix.v2.sdk.server.model.response.elm.VehicleDevicesResponse
import com.pelnorix.v2.sdk.server.model.response.elm.VehicleResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface CarServiceApi {

    @GET("carservice/v1/elm/settings")
    fun getElmRequestsFrequencySettings(@Header("DeviceToken") token: String)
            : Call<CommonApiResponse<FreqSettingsResponse>>

    @GET("carservice/v1/elm/masks")
    fun requestElmMasks(@Header("DeviceToken") token: String)
            : Call<CommonApiResponse<ElmMasksResponse>>

    @GET("carservice/v1/vehicles")
    fun getVehicles(@Header("DeviceToken") token: String)
            : Call<CommonApiResponse<VehicleResponse>>

    @GET("carservice/v1/vehicles/{carToken}/devices")
    fun getVehicleDevices(@Header("DeviceToken") token: String,
                          @Path("carToken") carToken: String)
            : Call<CommonApiResponse<VehicleDevicesResponse>>

    @POST("carservice/v1/elm/register")
    fun registerElmDevice(@Header("DeviceToken") token: String,
                          @Body request: RegisterElmDeviceRequest)
            : Call<CommonApiResponse<Int>>

    @POST("carservice/v1/elm/link")
    fun linkElmDevice(@Header("DeviceToken") token: String,
                      @Body request: LinkElmDeviceRequest)
            : Call<CommonResponse>
}
