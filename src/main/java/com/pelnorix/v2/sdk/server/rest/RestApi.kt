/*
 * Turns Retrofit calls from ApiProvider into blocking or callback-based methods for heartbeats,
 * real-time location, track upload and lookup, trip tags and origin, statistics, and ELM vehicle
 * devices. Blocking methods run Call.execute on the caller's thread and then pass the response to
 * one of four private unwrap helpers. Each helper checks the HTTP status and the response envelope
 * differently, and some public getters return null on failure instead of throwing. The async
 * methods enqueue through EnqueueCallback, which calls its block only for a 2xx response with a
 * non-null body. The only shared state is one ApiProvider and the settings' deprecatedIntent,
 * which is read when the server answers with 426.
 */
package com.pelnorix.v2.sdk.server.rest

import android.content.Context

import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.TrackTagServerModel
import com.pelnorix.v2.sdk.server.model.request.HeartbeatRequest
import com.pelnorix.v2.sdk.server.model.request.LinkElmDeviceRequest
import com.pelnorix.v2.sdk.server.model.request.RealTimeLocationRequest
import com.pelnorix.v2.sdk.server.model.request.RegisterElmDeviceRequest
import com.pelnorix.v2.sdk.server.model.request.TrackTokensRequest
import com.pelnorix.v2.sdk.server.model.request.TracksTagsRequest
import com.pelnorix.v2.sdk.server.model.request.UpdateTrackOriginRequest
import com.pelnorix.v2.sdk.server.model.response.AddTracksTagsResponse
import com.pelnorix.v2.sdk.server.model.response.ApiResponse
import com.pelnorix.v2.sdk.server.model.response.BaseResult
import com.pelnorix.v2.sdk.server.model.response.CommonApiResponse
import com.pelnorix.v2.sdk.server.model.response.CommonResponse
import com.pelnorix.v2.sdk.server.model.response.DashboardInfoResponse
import com.pelnorix.v2.sdk.server.model.response.DrivingDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.DrivingTimeDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.GetTrackDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.GetTrackOriginDictionaryResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksShortDataOffsetResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksShortDataResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksTagsResponse
import com.pelnorix.v2.sdk.server.model.response.HeartbeatResponse
import com.pelnorix.v2.sdk.server.model.response.MileageDetailResponse
import com.pelnorix.v2.sdk.server.model.response.PhoneUsageDetailResponse
import com.pelnorix.v2.sdk.server.model.response.RemoveTracksTagsResponse
import com.pelnorix.v2.sdk.server.model.response.SpeedDetailsResponse
import com.pelnorix.v2.sdk.server.model.response.elm.ElmMasksResponse
import com.pelnorix.v2.sdk.server.model.response.elm.FreqSettingsResponse
import com.pelnorix.v2.sdk.server.model.response.elm.VehicleDevicesResponse
import com.pelnorix.v2.sdk.server.model.response.elm.VehicleResponse
import com.pelnorix.v2.sdk.server.rest.api.ApiProvider
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

import java.io.IOException

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no per-request state; each method builds a fresh Call, so one Call is never executed
 * twice.
 */
class RestApi(
    val context: Context,
    val sdkSettings: SdkSettings
) {

    /**
     * Created once per RestApi from the given context; every method gets its specific API
     * interface from this provider on each call.
     */
    private val apiProvider: ApiProvider = ApiProvider(context)

    /**
     * Returns as soon as the call is queued. resultBlock runs later on Retrofit's callback
     * executor, and only for a 2xx response with a non-null body; on HTTP errors or transport
     * failures it is never called, so callers must not wait on it.
     */
    fun sendHeartbeatsAsync(
        token: String,
        heartbeat: HeartbeatRequest,
        resultBlock: (HeartbeatResponse) -> Unit
    ) {
        // Catches only exceptions thrown while building or enqueuing the call; anything thrown
        // later inside the callback, including from resultBlock, happens outside this try.
        try {
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "Called sendHeartbeatsAsync(***)")

            apiProvider.getHeartbeatsApi().callHeartbeat(token, heartbeat).enqueue(EnqueueCallback(context) {
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "sendHeartbeatsAsync sent successfully, $it")
                resultBlock.invoke(it)
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Blocking counterpart of sendHeartbeatsAsync. Through executeApiV2 the parsed body is
     * returned without checking its code, so a non-2xx HTTP status is the only server error that
     * raises IOException here.
     */
    fun sendHeartbeats(
        token: String,
        heartbeat: HeartbeatRequest
    ): HeartbeatResponse {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "apiProvider.incomingApi sendHeartbeats(***)")
        return executeApiV2(apiProvider.getHeartbeatsApi().callHeartbeat(token, heartbeat))
    }

    fun sendRealTimeLocation(
        token: String,
        location: RealTimeLocationRequest
    ) {
        try {
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "Called sendRealTimeLocation(***, $location)")

            // The body is read with string() purely for the log line; reading consumes it, and
            // nothing is handed back to the caller.
            apiProvider.getRealTimeApi().sendLocation(token, location).enqueue(EnqueueCallback(context) {
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "sendRealTimeLocation sent successfully, ${it.string()}")
            })
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Uploads an already compressed body. The execute overload is chosen by the envelope type that
     * uploadCompressedTrack declares, and it throws on a non-2xx status or a missing result.
     */
    fun sendTrack(
        token: String,
        body: RequestBody
    ): BaseResult {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "Called sendTrack(***)")
        return execute(apiProvider.getIncomingApi().uploadCompressedTrack(token, body))
    }

    @Throws(IOException::class)
    fun getTracksByIds(
            token: String,
            localeName: String,
            trackTokens: List<String>) : GetTracksResponse? {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "Called getTracksByIds(***, $localeName, $trackTokens})")

        // Unlike the execute helpers, this lookup does not inspect status or error fields. A
        // non-2xx response or a missing body yields null, and body.result may itself be null; only
        // a transport failure from execute() escapes as IOException.
        val response = apiProvider.getStageApi().getTracksByIds(token, localeName, TrackTokensRequest(trackTokens)).execute()
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "getTracksByIds response == null")
                return null
            }
            return body.result
        } else {
            SdkLogger.sdkLogger?.error(context, ModulesPrefixes.CORE_API, tag, "getTracksByIds IOException http code==" + response.code())
            return null
        }
    }

    @Throws(IOException::class)
    fun getTracksShortData(
        token: String,
        localeName: String
    ) : GetTracksShortDataResponse? {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "Called getTracksShortData(***, $localeName)")

        // Same null-on-failure contract as getTracksByIds, without date or paging filters.
        val response = apiProvider.getStageApi().getTracksShortData(token, localeName).execute()
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "getTracksShortData response == null")
                return null
            }
            return body.result
        } else {
            SdkLogger.sdkLogger?.error(context, ModulesPrefixes.CORE_API, tag, "getTracksShortData IOException http code==" + response.code())
            return null
        }
    }

    /**
     * Because page and count follow the defaulted date parameters, a caller who leaves the dates
     * out must pass page and count by name.
     */
    @Throws(IOException::class)
    fun getTracksShortDataOffset(
            token: String,
            localeName: String,
            startDate: String? = null,
            endDate: String? = null,
            page: Int,
            count: Int
    ) : GetTracksShortDataOffsetResponse? {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "Called getTracksShortDataOffset(***, $localeName, $startDate, $endDate, $page, $count)")

        // Dates and paging values are forwarded unchanged; no range or format check is done here.
        val response = apiProvider.getStageApi().getTracksShortDataOffset(token, localeName, startDate, endDate, page, count).execute()
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "getTracksShortDataOffset response == null")
                return null
            }
            return body.result
        } else {
            SdkLogger.sdkLogger?.error(context, ModulesPrefixes.CORE_API, tag, "getTracksShortDataOffset IOException http code==" + response.code())
            return null
        }
    }

    /**
     * Returns the raw ResponseBody from the text API instead of a parsed model, so the caller owns
     * the body and must close it after reading. A non-2xx status throws IOException and an empty
     * body throws IllegalStateException.
     */
    @Throws(IOException::class)
    fun getTracksOffsetText(
        token: String,
        localeName: String,
        startDate: String? = null,
        endDate: String? = null,
        offset: Int,
        count: Int
    ) : ResponseBody {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "Called getTracksOffset(***, $localeName, $startDate, $endDate, $offset, $count})")

        // This variant pages by offset, while getTracksShortDataOffset pages by page number.
        val response = apiProvider.getStageTextApi().getTracksOffset(token, localeName, startDate, endDate, offset, count).execute()
        if (response.isSuccessful) {
            return response.body() ?: throw IllegalStateException("response is empty")
        } else {
            throw IOException("http code==" + response.code())
        }
    }

    @Throws(IOException::class)
    fun getTrackDetails(
        token: String,
        trackId: String,
        localeName: String
    ) : GetTrackDetailsResponse {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "Called getTrackDetails(***, $localeName})")

        // After the envelope has been unwrapped, a result without a track is still treated as an
        // error. It is reported as TrackingApiException with code 500 even though the HTTP call
        // succeeded.
        val response = execute(apiProvider.getStageApi().getTrackById(token, localeName, trackId))
        if (response.track == null) {
            throw TrackingApiException(500, "\"Track\" object is empty")
        } else {
            return response
        }
    }

    @Throws(IOException::class)
    fun getTrackDetailsText(
            token: String,
            trackId: String,
            localeName: String
    ) : ResponseBody {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "Called getTrackDetails(***, $localeName})")

        // Same raw-body contract as getTracksOffsetText: the caller must close the returned body.
        val response = apiProvider.getStageTextApi().getTrackById(token, localeName, trackId).execute()
        if (response.isSuccessful) {
            return response.body() ?: throw IllegalStateException("response is empty")
        } else {
            throw IOException("http code==" + response.code())
        }
    }

    @Throws(IOException::class)
    fun getTrackOriginDictionary(
        token: String,
        locale: String
    ) : GetTrackOriginDictionaryResponse {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "Called getTrackOriginDictionary(***, $locale})")

        return execute(apiProvider.getStageApi().getTrackOriginDict(token, locale))
    }

    /**
     * Returns true only for a 2xx status with a non-null body, whose contents are not inspected.
     * Any other HTTP status gives false, and only transport failures throw.
     */
    @Throws(IOException::class)
    fun setTripOrigin(
        token: String,
        request: UpdateTrackOriginRequest
    ) : Boolean{
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "Called setTripOrigin(***, ${request.trackToken}, ${request.trackOriginCode})")

        val response = apiProvider.getStageApi().changeTrackOrigin(token, request).execute()
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "setTripOrigin response == null")
                return false
            }
            return true
        } else {
            SdkLogger.sdkLogger?.error(context, ModulesPrefixes.CORE_API, tag, "setTripOrigin IOException http code==" + response.code())
            return false
        }
    }

    @Throws(IOException::class)
    fun getTrackTags(
        token: String,
        trackId: String
    ): GetTracksTagsResponse {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "Called getTrackTags(***)")
        // All three tag methods go through the status-checking execute helpers. Add and remove
        // wrap the array in the same TracksTagsRequest shape.
        return execute(apiProvider.getStageApi().getTrackTags(token, trackId))
    }

    @Throws(IOException::class)
    fun addTrackTags(
        token: String,
        trackId: String,
        tags: Array<TrackTagServerModel>
    ): AddTracksTagsResponse {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "Called addTrackTags(***)")
        return execute(apiProvider.getStageApi().addTrackTags(token, trackId, TracksTagsRequest(tags)))
    }

    @Throws(IOException::class)
    fun removeTrackTags(
        token: String,
        trackId: String,
        tags: Array<TrackTagServerModel>
    ): RemoveTracksTagsResponse {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE_API, tag, "Called removeTrackTags(***)")
        return execute(apiProvider.getStageApi().removeTrackTags(token, trackId, TracksTagsRequest(tags)))
    }

    /**
     * The statistics methods log under the STATISTICS_API prefix. trackTag defaults to null and,
     * like period, is passed to the statistics API unchanged.
     */
    fun getDashboardInfo(
            token: String,
            trackTag: String? = null
    ): DashboardInfoResponse {

        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.STATISTICS_API, Companion.tag, "Called getDashboardInfo(***)")

        return execute(apiProvider.getStatisticApi().getDashboardInfoDetails(token, trackTag))
    }

    fun getDrivingDetails(
            token: String,
            period: String,
            trackTag: String? = null
    ): DrivingDetailsResponse {
        // period is not validated here; whatever string the caller gives is sent as is.
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.STATISTICS_API, Companion.tag, "Called getDrivingDetails(***, $period)")
        return execute(apiProvider.getStatisticApi().getDrivingDetails(token, period, trackTag))
    }

    fun getDrivingTimeDetails(
            token: String,
            period: String,
            trackTag: String? = null
    ): DrivingTimeDetailsResponse {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.STATISTICS_API, Companion.tag, "Called getDrivingTimeDetails(***, $period)")
        return execute(apiProvider.getStatisticApi().getDrivingTimeDetails(token, period, trackTag))
    }

    fun getSpeedDetails(
            token: String,
            period: String,
            trackTag: String? = null
    ): SpeedDetailsResponse {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.STATISTICS_API, Companion.tag, "Called getSpeedDetails(***, $period)")
        return execute(apiProvider.getStatisticApi().getSpeedDetails(token, period, trackTag))
    }

    fun getMileageDetails(
            token: String,
            period: String,
            trackTag: String? = null
    ): MileageDetailResponse {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.STATISTICS_API, Companion.tag, "Called getMileageDetails(***, $period)")
        return execute(apiProvider.getStatisticApi().getMileageDetails(token, period, trackTag))
    }

    fun getPhoneUsageDetails(
            token: String,
            period: String,
            trackTag: String? = null
    ): PhoneUsageDetailResponse {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.STATISTICS_API, Companion.tag, "Called getPhoneUsageDetails(***, $period)")
        return execute(apiProvider.getStatisticApi().getPhoneUsageDetails(token, period, trackTag))
    }

    // region Elm requests
    @Throws(IOException::class)
    fun getElmRequestsFrequencySettings(
            token: String
    ): FreqSettingsResponse {
        // The ELM methods log under the ELM prefix and all unwrap their results through the
        // execute helpers, except linkElmDevice.
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.ELM, Companion.tag, "Called getElmRequestsFrequencySettings(***)")
        return execute(apiProvider.getCarServiceApi().getElmRequestsFrequencySettings(token))
    }

    @Throws(IOException::class)
    fun requestElmMasks(
            token: String
    ): ElmMasksResponse {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.ELM, Companion.tag, "Called requestElmMasks(***)")
        return execute(apiProvider.getCarServiceApi().requestElmMasks(token))
    }

    @Throws(IOException::class)
    fun getVehicles(
            token: String
    ): VehicleResponse {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.ELM, Companion.tag, "Called getVehicles(***)")
        return execute(apiProvider.getCarServiceApi().getVehicles(token))
    }

    @Throws(IOException::class)
    fun getVehicleDevices(
            devtoken: String,
            cartoken: String
    ): VehicleDevicesResponse {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.ELM, Companion.tag, "Called getVehicleDevices(***)")
        // Takes two tokens and passes them to getVehicleDevices in the order device token, then
        // car token.
        return execute(apiProvider.getCarServiceApi().getVehicleDevices(devtoken, cartoken))
    }

    @Throws(IOException::class)
    fun registerElmDevice(
            token: String,
            serialNumber: String? = null,
            mac: String? = null,
            name: String? = null,
            manufacturer: String? = null,
            model: String? = null,
            softwareVersion: String? = null
    ): Int {
        // All device fields are optional and null by default. Because the return type is Int,
        // which cannot be a BaseResult, this call resolves to the CommonApiResponse overload of
        // execute, which checks status.
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.ELM, Companion.tag, "Called registerElmDevice(***)")
        val body = RegisterElmDeviceRequest(serialNumber, mac, name, manufacturer, model, softwareVersion)
        return execute(apiProvider.getCarServiceApi().registerElmDevice(token, body))
    }

    @Throws(IOException::class)
    fun linkElmDevice(
            deviceToken: String,
            elmId: Int,
            vehicleToken: String
    ): CommonResponse {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.ELM, Companion.tag, "Called linkElmDevice(***)")
        val body = LinkElmDeviceRequest(elmId, vehicleToken)
        // executeForCommonResp returns the body as is, so a CommonResponse that reports an error
        // inside a 2xx reply reaches the caller without an exception.
        return executeForCommonResp(apiProvider.getCarServiceApi().linkElmDevice(deviceToken, body))
    }
    // endregion

    open class EnqueueCallback<T>(val context: Context, val block: (T) -> Unit) : Callback<T> {

        /**
         * Non-2xx responses and null bodies are dropped silently here, with no log entry and no
         * call to block.
         */
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                response.body()?.let(block)
            }
        }

        /**
         * Failures are only logged with the HTTP method; block is never invoked, so async callers
         * get no signal of failure.
         */
        override fun onFailure(call: Call<T>, t: Throwable) {
            SdkLogger.sdkLogger?.error(context, ModulesPrefixes.CORE_API, tag, "Failed to send: ${call.request().method()}, message:${t.message}, cause: ${t.cause}")
        }
    }

    /**
     * Unwraps a CommonApiResponse envelope in a fixed order: HTTP success, then non-null body,
     * then non-null result, then status check. Because result is required before status is read,
     * an envelope with a null result throws IllegalStateException whatever its status. Example:
     * status 404 with a result present throws TrackingApiException(404, title or "").
     */
    @Throws(IOException::class)
    private fun <R, T : CommonApiResponse<out R>> execute(call: Call<T>): R {
        val response = call.execute()
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                throw IllegalStateException("response is empty")
            }
            val result = body.result ?: throw IllegalStateException("Bad response, result is empty")

            // Equivalent to 200 <= status < 300, so 299 returns the result and 300 throws.
            if (!(body.status < 200 || body.status >= 300)) {
                return result
            } else {
                throw TrackingApiException(body.status, body.title ?: "")
            }
        } else {
            throw IOException("http code==" + response.code())
        }
    }

    @Throws(IOException::class)
    private fun <R> executeForCommonResp(call: Call<R>): R {
        val response = call.execute()
        if (response.isSuccessful) {
            return response.body() ?: throw IllegalStateException("response is empty")
        } else {
            throw IOException("http code==" + response.code())
        }
    }

    /**
     * Unwraps an ApiResponse envelope. A non-null error object wins and is thrown with its code
     * before result is looked at. Otherwise result must be present, and result.code must be in
     * 200..299. Example: error is null and result.code is 426, so the deprecation broadcast is
     * sent and then TrackingApiException(426, message or "") is thrown.
     */
    @Throws(IOException::class)
    private fun <R : BaseResult, T : ApiResponse<R>> execute(call: Call<T>): R {
        val response = call.execute()
        if (response.isSuccessful) {
            val body = response.body() ?: throw IllegalStateException("response is empty")
            val error = body.error
            if (error != null) {
                SdkLogger.sdkLogger?.error(context, ModulesPrefixes.CORE_API, tag, "error: $error")
                throw TrackingApiException(error.code, "message: ${error.message}")
            }
            // The elvis throw guarantees a non-null value, so the !! on the next line cannot fail.
            val result: R? = body.result ?: throw IllegalStateException("Bad response, result is empty")
            if (result!!.code in 200..299) {
                return result
            } else {
                // 426 means the server no longer accepts this SDK version
                if (result.code == 426) {
                    // putExtra changes the Intent held by sdkSettings itself, and the broadcast is
                    // sent before the exception, so listeners are told even though the caller only
                    // sees the throw. If deprecatedIntent is null, nothing is sent.
                    sdkSettings.deprecatedIntent?.let {
                        it.putExtra("tracking.intent.key.deprecated_sdk", "Your SDK version is deprecated")
                        ContextUtils.sendBroadcast(context, it)
                    }
                }
                throw TrackingApiException(result.code, result.message ?: "")
            }
        } else {
            throw IOException("http code==" + response.code())
        }
    }

    @Throws(IOException::class)
    private fun <R : BaseResult> executeApiV2(call: Call<R>): R {
        val response = call.execute()
        return if (response.isSuccessful) {
            response.body() ?: throw IllegalStateException("response is empty")
        } else {
            throw IOException("http code==" + response.code())
        }
    }

    companion object {
        /**
         * The simple class name, shared by every log call in this class, including those made from
         * the nested EnqueueCallback.
         */
        val tag: String = RestApi::class.java.simpleName
    }
}
