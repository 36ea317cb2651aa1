/*
 * Builds a heartbeat request describing device state, and converts requests to and from JSON with
 * Gson. createHeartbeat collects readings from settings, battery, network, location and device
 * helpers. It puts battery level and connectivity flags into the request's own fields and appends
 * the rest as name/value params in a fixed order.
 */
package com.pelnorix.v2.sdk.utils.model

import android.content.Context

import com.google.gson.Gson
import com.pelnorix.android.tracking.utils.NetworkTools
import com.pelnorix.android.tracking.utils.Utils
import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.HeartbeatParam
import com.pelnorix.v2.sdk.server.model.HeartbeatParamEnum
import com.pelnorix.v2.sdk.server.model.HeartbeatParamEnum.*
import com.pelnorix.v2.sdk.server.model.HeartbeatReasonEnum
import com.pelnorix.v2.sdk.server.model.request.HeartbeatRequest
import com.pelnorix.v2.sdk.utils.BatteryUtils
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.DeviceUtils
import com.pelnorix.v2.sdk.utils.LocationUtils

object HeartbeatUtils {

    fun createHeartbeat(context : Context, sdkSettings: SdkSettings, reason : String): HeartbeatRequest {

        val advertisingId = sdkSettings.advertisingId
        val mockLocation = sdkSettings.isMockLocation
        val instance = TrackingApi.getInstance()

        // The unsent track count is read only once the tracking API is initialized, and is
        // reported as 0 before that.
        val unsentTracksNum = if (instance.isInitialized()) instance.getUnsentTracks().size else 0
        val batteryLevel = BatteryUtils.getBatteryLevelInPercentage(context)

        val isWifiEnabled = NetworkTools.hasWifiConnection(context)
        val isGpsEnabled = LocationUtils.isGpsEnabled(context)
        val isCellEnabled = NetworkTools.hasMobileDataConnection(context)

        val isNetworkEnabled = LocationUtils.isNetworkEnabled(context)
        val deviceRooted = DeviceUtils.isDeviceRooted()

        // This produces "name, version", with "unknown app" passed as the fallback name.
        val application = String.format("%s, %s",
                ContextUtils.getAppName(context, "unknown app"),
                Utils.getAppVersion(context))

        val lastLocation = LocationUtils.getLastKnownLocation(context)

        val lastLat = lastLocation?.latitude
        val lastLon = lastLocation?.longitude

        val deviceOSVersion = ContextUtils.getDeviceOSVersion()
        val deviceName = ContextUtils.getDeviceName()

        val batterySavingModeEnabled = BatteryUtils.isBatterySavingModeEnabled(context)
        val params =
                ArrayList<HeartbeatParam>()

        // Each param is keyed by the enum's value string. A null value is stored as given.
        fun addParamToHeartbeat(heartbeatParam: HeartbeatParamEnum, value : String?){
            params.add(HeartbeatParam(heartbeatParam.value, value))
        }

        // Booleans become "1" or "0", but POWER_SAVING_MODE_STATUS and SYSTEM_CLOCK_CHANGED use
        // toString and so send "true" or "false".
        fun formatBool(value : Boolean): String{
            return if(value) "1" else "0"
        }


        //Device data block
        addParamToHeartbeat(NETWORK_PROVIDER_ENABLED,formatBool(isNetworkEnabled))
        addParamToHeartbeat(DEVICE_HAS_ROOTED,formatBool(deviceRooted))
        addParamToHeartbeat(HAS_MOCK_LOCATION,formatBool(mockLocation))
        // This is set when either flag holds. For example, rooted false with mock location true
        // gives "1".
        addParamToHeartbeat(JAIL_BROKEN,formatBool(deviceRooted || mockLocation))
        // The SDK version is a fixed literal, not read at runtime.
        addParamToHeartbeat(SDK_VERSION,"2.2.230(240)")
        addParamToHeartbeat(DEVICE_OS_VERSION,deviceOSVersion)
        addParamToHeartbeat(DEVICE_MODEL,deviceName)
        addParamToHeartbeat(APPLICATION,application)
        addParamToHeartbeat(BATTERY_CHARGE_STATE,BatteryUtils.getBatteryStatus(context))
        addParamToHeartbeat(GPS_PERMISSION_GRANTED, formatBool(ContextUtils.isLocationPermissionsGranted(context)))
        addParamToHeartbeat(MOTION_ACTIVITY_AVAILABLE, formatBool(DeviceUtils.hasAccelerometer(context)))
        addParamToHeartbeat(GPS_AVAILABLE, formatBool(DeviceUtils.hasGps(context)))
        addParamToHeartbeat(POWER_SAVING_MODE_STATUS, batterySavingModeEnabled.toString())


        // The clock-change param appears only for a matching reason. In every other case it is
        // left out rather than sent as false.
        if(reason == HeartbeatReasonEnum.SYSTEM_CLOCK_CHANGED.value)
            addParamToHeartbeat(SYSTEM_CLOCK_CHANGED, true.toString())

        addParamToHeartbeat(DEVICE_ID, DeviceUtils.getDeviceId(context))
        addParamToHeartbeat(TRACK_COUNT,unsentTracksNum.toString())

        //Location block
        if(lastLat != null && lastLon != null){
            addParamToHeartbeat(LAST_KNOWN_LATITUDE,lastLat.toString())
            addParamToHeartbeat(LAST_KNOWN_LONGITUDE,lastLon.toString())
        }
        // A null or empty advertising id leaves the param out entirely.
        if(advertisingId != null && advertisingId.isNotEmpty())
            addParamToHeartbeat(ADVERTISING_ID, advertisingId)
        addParamToHeartbeat(REASON, reason)

        // Battery level and the Wi-Fi, GPS and cell flags go into the request's fields, not
        // params. The fifth argument is always 0 here.
        return HeartbeatRequest(
                batteryLevel,
                isWifiEnabled,
                isGpsEnabled,
                isCellEnabled,
                0,
                params
        )
    }

    fun toJson(heartbeatRequest: HeartbeatRequest): String {
        return Gson().toJson(heartbeatRequest, HeartbeatRequest::class.java)
    }

    /**
     * Malformed JSON makes Gson throw instead of returning a request.
     */
    fun toRequest(json: String): HeartbeatRequest {
        return Gson().fromJson(json, HeartbeatRequest::class.java)
    }
}
