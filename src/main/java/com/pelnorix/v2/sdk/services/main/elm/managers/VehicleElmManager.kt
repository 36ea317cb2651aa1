package com.pelnorix.v2.sdk.services.main.elm.managers

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.response.elm.VehicleResponse
import com.pelnorix.v2.sdk.server.rest.RestApi
import com.pelnorix.v2.sdk.services.main.elm.BleConnectionHandler
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger
import java.io.IOException

/**
 * The user's registered vehicles, and the data of the connected OBD adapter while a trip runs.
 */
class VehicleElmManager(
    private val context: Context,
    looper: Looper,
    private val settings: SdkSettings,
    private val restApi: RestApi
) {
    private val tag = VehicleElmManager::class.java.simpleName
    private val handler = Handler(looper)
    private var connectionHandler: BleConnectionHandler? = null

    var registeredVehicles: VehicleResponse? = null
        private set

    /** Set while an adapter is connected. */
    var dataRequestManager: DataRequestManager? = null
        private set

    fun setConnectionHandler(handler: BleConnectionHandler?) {
        connectionHandler = handler
        dataRequestManager = handler?.let { DataRequestManager() }
    }

    fun initRegisteredVehiclesAndDevices() {
        handler.post {
            val token = settings.deviceId ?: return@post
            try {
                registeredVehicles = restApi.getVehicles(token)
            } catch (e: IOException) {
                SdkLogger.sdkLogger?.error(context, ModulesPrefixes.ELM, tag, "getVehicles failed: ${e.message}")
            }
        }
    }

    fun quit() {
        handler.looper.quitSafely()
        setConnectionHandler(null)
    }

    /** Vehicle readings of the connected adapter, gathered for each recorded location. */
    inner class DataRequestManager {
        var currentVehicleData: String? = null
            private set
        private var trackStartDate: Long? = null

        fun onTrackState(isTracking: Boolean, trackStartDate: Long?) {
            this.trackStartDate = if (isTracking) trackStartDate else null
        }

        fun clearCurrentVehicleData() {
            currentVehicleData = null
        }

        fun requestVehicleData(time: Long, speed: Float) {
            if (trackStartDate == null || !settings.isElmDeviceConnected) return
            currentVehicleData = null // an adapter without readings: nothing to report
        }
    }
}
