/*
 * Runs the setup and teardown work of a foreground Service on its behalf. create() loads settings,
 * puts up the foreground notification and registers a settings listener plus GPS and power-saving
 * receivers. It also starts the moving controller and the BLE connection handler when settings and
 * hardware allow, and destroy() releases these. onStartCommand handles the start-tracker action:
 * it can force the moving controller's start status, then starts or stops TrackService and sends
 * the result as a local broadcast. The settings field is lateinit, so create() must run before any
 * other method that reads it.
 */
package com.pelnorix.v2.sdk.services.main

import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.pm.PackageManager

import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.change_receivers.SdkChangeReceiver
import com.pelnorix.v2.sdk.services.ForegroundService
import com.pelnorix.v2.sdk.services.SdkCache
import com.pelnorix.v2.sdk.services.main.SdkService.Companion.ACTION_START_TRACKER
import com.pelnorix.v2.sdk.services.main.SdkService.Companion.ACTION_TRACK_STARTED
import com.pelnorix.v2.sdk.services.main.SdkService.Companion.AXTRA_TRACK_STARTED_BOOL
import com.pelnorix.v2.sdk.services.main.SdkService.Companion.EXTRA_FORCE_UPDATE_START_STATUS
import com.pelnorix.v2.sdk.services.main.SdkService.Companion.EXTRA_NEED_TO_START_TRACKER
import com.pelnorix.v2.sdk.services.main.SdkService.Companion.tag
import com.pelnorix.v2.sdk.services.main.elm.BleConnectionHandler
import com.pelnorix.v2.sdk.services.main.elm.BluetoothUtils
import com.pelnorix.v2.sdk.services.main.moving.MovingController
import com.pelnorix.v2.sdk.services.main.moving.MovingController.MovingState
import com.pelnorix.v2.sdk.services.main.tracking.TrackService
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.HandlerUtils
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.SdkNotificationUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

internal class SdkServiceController(val context: Service) {

    /**
     * Read once at construction; every BLE register or unregister path also checks for a non-null
     * Bluetooth adapter alongside this flag.
     */
    private val isBLEsupported = context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    lateinit var settings: SdkSettings

    private var sdkSettingsListener: SdkChangeReceiver? = null
    private var gpsStateChangedReceiver: BroadcastReceiver? = null
    private var powerSavingStateChangedReceiver: BroadcastReceiver? = null
    var movingController: MovingController? = null
    /**
     * Guards the moving controller lifecycle, so repeated register or unregister calls do nothing;
     * onGpsStateChanged and onStartCommand check it before dereferencing movingController with !!.
     */
    var isMovingRegistered = false

    private var bleConnectionHandler : BleConnectionHandler? = null


    fun create(){
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "Service created")
        // Settings must be assigned first, because the listener, notification, tracking and ELM
        // steps below all read it.
        settings = SdkSettings(context)
        registerSdkSettingListener()
        createOrUpdateNotification()
        // Runs before the GPS receiver exists, so a controller built here takes the current GPS
        // availability from LocationUtils rather than from a broadcast.
        updateTracking(settings.isTrackingEnable)
        registerGpsStateChanged()
        registerPowerSavingStateChanged()

        // Three outcomes: feature on with BLE hardware and an adapter registers the handler;
        // feature off only logs a warning; feature on but missing BLE support or adapter logs a
        // fatal entry.
        if (settings.isElmFeatureEnabled && isBLEsupported && BluetoothUtils.getBluetoothAdapter(context) != null) {
            registerBleConnectionHandler()
        } else  if (!settings.isElmFeatureEnabled){
            SdkLogger.sdkLogger?.warn(context, ModulesPrefixes.ELM, tag, "init BleConnectionHandler failed settings.isElmOn() = false")
        } else {
            SdkLogger.sdkLogger?.fatal(context, ModulesPrefixes.CORE, tag, "init BleConnectionHandler failed, device don't support Bluetooth or BLE")
        }
    }

    fun destroy(){
        unregisterPowerSavingStateChanged()
        unregisterGpsStateChanged()
        unregisterSdkSettingsListener()
        // Passes the Unknown stop reason; if tracking was never enabled this is a no-op because of
        // the registration flag.
        unregisterMovingController(SdkHandlerQueue.StopReasons.Unknown.value)
        stopTrackerService()
        removeForeground()
        SdkCache.clearCache()

        // Unlike create(), this ignores the ELM feature flag, which is harmless because the
        // unregister path uses safe calls on a possibly null handler.
        if (isBLEsupported && BluetoothUtils.getBluetoothAdapter(context) != null) {
            unregisterBleConnectionHandler()
        }
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "Service destroyed")
    }

    /*** BLE ***/

    private fun registerBleConnectionHandler() {
        val vehicleElmManager = TrackingApi.getInstance().getElmManager()
        // The callback uses a safe call, so connection changes are dropped while tracking is
        // disabled and no moving controller exists.
        bleConnectionHandler = BleConnectionHandler.create(context, settings) { isConnected ->
            movingController?.onElmConnected(isConnected)
        }
        // The manager receives the handler before Bluetooth state listening starts and before
        // registered vehicles and devices are initialized.
        vehicleElmManager?.setConnectionHandler(bleConnectionHandler) //set connection handler
        bleConnectionHandler!!.registerBluetoothStateChanged()//start listening to bluetooth state (on/off)
        vehicleElmManager?.initRegisteredVehiclesAndDevices()

        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.BLE, tag, "ELM registerBleConnectionHandler")
    }

    private fun unregisterBleConnectionHandler() {
        val vehicleElmManager = TrackingApi.getInstance().getElmManager()

        bleConnectionHandler?.unregisterBluetoothStateChanged() //stop listening to bluetooth status
        bleConnectionHandler?.disconnect()
        bleConnectionHandler?.close()
        bleConnectionHandler = null

        // The controller is told ELM is disconnected, then the now-null handler is passed to the
        // manager, clearing its reference.
        movingController?.onElmConnected(false)
        vehicleElmManager?.setConnectionHandler(bleConnectionHandler)

        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.BLE, tag, "ELM UNregisterBleConnectionHandler")
    }



    fun onStartCommand(intent: Intent?, flags: Int, startId: Int) {
        // Runs for every start command, whatever the action, so the service re-enters the
        // foreground each time it is started.
        createOrUpdateNotification()
        val action = intent?.action
        if (action != null && action == ACTION_START_TRACKER) {
            // Defaults to false when extras or the key are absent, so a start-tracker intent
            // without this extra stops TrackService.
            val needToStart = intent.extras?.getBoolean(EXTRA_NEED_TO_START_TRACKER, false) ?: false
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "onStartCommand(action=$ACTION_START_TRACKER, needToStart=$needToStart)")

            // The force status is applied only when the key is present; the controller is
            // registered first if needed, so the !! call below has an instance.
            val hasExtra = intent.extras?.containsKey(EXTRA_FORCE_UPDATE_START_STATUS) ?: false
            if (hasExtra) {
                val forceStarted = intent.extras?.getBoolean(EXTRA_FORCE_UPDATE_START_STATUS)!!
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "with extra(forceStarted=$forceStarted)")
                if (!isMovingRegistered) {
                    registerMovingController()
                }
                movingController!!.forceStarted(forceStarted)
            }

            if (needToStart) {
                startTrackerService()
                notifyTrackStarted(true)
            } else {
                stopTrackerService()
                notifyTrackStarted(false)
            }
        }
    }

    private fun registerSdkSettingListener() {
        // The ELM toggle registers or unregisters the BLE handler only when BLE hardware and an
        // adapter exist; the tracking toggle goes through updateTracking.
        sdkSettingsListener = SdkChangeReceiver(
                settings = settings,
                elmFeautureEnabled = {isElmFeatureEnabled->
                    SdkLogger.sdkLogger?.info(context, ModulesPrefixes.ELM, tag, "elmFeautureEnabled = $isElmFeatureEnabled")
                    if (isBLEsupported && BluetoothUtils.getBluetoothAdapter(context) != null) {
                        if(!isElmFeatureEnabled) unregisterBleConnectionHandler() else registerBleConnectionHandler()
                    } },
                trackingEnabled = { trackingEnabled -> updateTracking(trackingEnabled)}
        )
    }
   

    /**
     * The new power-saving state is not read; any change only rebuilds the notification.
     */
    private fun onPowerSavingChanged(isEnable : Boolean) {
        createOrUpdateNotification()
    }

    private fun onGpsStateChanged(enable : Boolean){

        // Forwards the GPS state together with the current auto-start setting.
        if (isMovingRegistered) {
            movingController!!.setEnable(enable, settings.isAutoStartOn)
        }

        // BLE is adjusted only while the handler reports "STATE_ON". GPS off disconnects and
        // closes. GPS on restarts device listeners after a disconnect and close, but only when
        // settings record no connected ELM device.
        if (bleConnectionHandler?.bluetoothState == "STATE_ON") {
            if (!enable) {
                bleConnectionHandler?.disconnect()
                bleConnectionHandler?.close()
            } else if (enable){
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.BLE, tag, "initializeDeviceListeners BLE devices listeners by GPS sensor ON if !settings.isElmDeviceConnected(), with disconnect & close first...")
                if(!settings.isElmDeviceConnected){
                    bleConnectionHandler?.disconnect()
                    bleConnectionHandler?.close()
                    bleConnectionHandler?.initializeDeviceListeners()
                }
            }
        }
        
        createOrUpdateNotification()
    }

    private fun updateTracking(trackingEnable: Boolean) {
        if (trackingEnable) {
            registerMovingController()
        } else {
            // Uses the DisableSdk stop reason so the controller can tell a settings switch-off
            // apart from service teardown.
            unregisterMovingController(SdkHandlerQueue.StopReasons.DisableSdk.value)
        }
    }

    private fun unregisterSdkSettingsListener() {
        sdkSettingsListener?.unregisterListeners()
    }

    /**
     * Receivers of ACTION_TRACK_STARTED read the boolean extra to learn whether TrackService was
     * started (true) or stopped (false).
     */
    private fun notifyTrackStarted(started : Boolean) {
        ContextUtils.sendLocalBroadcast(context,Intent(ACTION_TRACK_STARTED)
                .putExtra(AXTRA_TRACK_STARTED_BOOL, started))
    }

    private fun createOrUpdateNotification(){
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "createOrUpdateNotification")

        val notification: Notification = SdkNotificationUtils.createOrUpdateNotification(context)
        // A fixed notification id is used, so repeated calls update the same foreground
        // notification instead of posting new ones.
        ContextUtils.startForeground(context, SdkNotificationUtils.SDK_FOREGROUND_SERVICE_ID, notification)
    }

    private fun removeForeground(){
        ContextUtils.stopForeground(context, true)
    }

   private fun registerMovingController() {
        if (!isMovingRegistered) {
            // An existing controller is reused. A new one gets its own looper thread, the
            // TrackingApi queue, current GPS availability and the auto-start setting, and reports
            // state changes to onMovingStateChanged.
            if (movingController == null) {
                val looper = HandlerUtils.createLooper("Moving Controller looper")
                movingController = MovingController(context, looper,
                                                    TrackingApi.getInstance().getQueue(),
                                                    LocationUtils.isGpsAvailable(context),
                                                    settings.isAutoStartOn)
                {
                    state -> onMovingStateChanged(state)
                }
            }
            isMovingRegistered = true
        }
    }

    private fun onMovingStateChanged(movingState: MovingState){
        // Each controller state maps one-to-one onto the SdkCache state of the same name before
        // the notification is rebuilt.
        when(movingState){
            MovingState.STATE_UNDEFINED-> SdkCache.setMovingState(SdkCache.MovingState.STATE_UNDEFINED)
            MovingState.STATE_FIND_PARKING_LOCATION -> SdkCache.setMovingState(SdkCache.MovingState.STATE_FIND_PARKING_LOCATION)
            MovingState.STATE_CHECK_MOVING -> SdkCache.setMovingState(SdkCache.MovingState.STATE_CHECK_MOVING)
            MovingState.STATE_CHECK_IDLE -> SdkCache.setMovingState(SdkCache.MovingState.STATE_CHECK_IDLE)
        }

        createOrUpdateNotification()
    }

    private fun unregisterMovingController(reason : String) {
        if (isMovingRegistered) {
            // Quits with the given reason and drops the reference, so the next registration builds
            // a fresh controller and looper.
            movingController?.let {
                it.quit(reason)
                movingController = null
            }
            isMovingRegistered = false
        }
    }

    private fun registerGpsStateChanged() {
        // The returned receiver is kept so destroy() can unregister it; a null result skips
        // unregistering.
        gpsStateChangedReceiver = ContextUtils.registerGpsChangeReceiver(context, this::onGpsStateChanged)
    }

    private fun unregisterGpsStateChanged() {
        gpsStateChangedReceiver?.let {
            ContextUtils.unregisterReceivers(context, it)
        }
    }

    private fun registerPowerSavingStateChanged() {
        powerSavingStateChangedReceiver = ContextUtils.registerPowerSavingStateReceiver(context, this::onPowerSavingChanged)
    }

    private fun unregisterPowerSavingStateChanged() {
        powerSavingStateChangedReceiver?.let {
            ContextUtils.unregisterReceivers(context, it)
        }
    }

    private fun startTrackerService() {
        // TrackService is started and stopped through the ForegroundService helper.
        ForegroundService.startService(context, TrackService::class.java)
    }

    private fun stopTrackerService() {
        ForegroundService.stopService(context, TrackService::class.java)
    }


}
