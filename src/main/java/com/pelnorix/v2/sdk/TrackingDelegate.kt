/*
 * Controls a driving-tracking SDK and serves its cached track data. initialize builds the settings
 * store, two databases, a REST client and a handler queue on its own looper. It then wires
 * receivers for track-start and speed-violation events, a preferences change controller and a
 * heartbeat controller. Most state changes are written through sdkSettings, and commands such as
 * start or stop are posted to the queue. Track lists and details come from the stage database,
 * which is refreshed from the server on the first page or when a track has no stored points. Every
 * server call needs a non-empty deviceId, and initialize must run before any other member, since
 * nearly all of them read its lateinit fields.
 */
package com.pelnorix.v2.sdk

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.databaseStage.DatabaseStage
import com.pelnorix.v2.sdk.model.databaseStage.adapters.DbAdapter
import com.pelnorix.v2.sdk.model.databaseStage.dao.StageTrackDao
import com.pelnorix.v2.sdk.model.databaseStage.models.ShortTrackForDb
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.SettingsController
import com.pelnorix.v2.sdk.model.prefs.SettingsControllerListener
import com.pelnorix.v2.sdk.model.prefs.change_receivers.SpeedViolationsReceiver
import com.pelnorix.v2.sdk.model.prefs.change_receivers.TrackStartedReceiver
import com.pelnorix.v2.sdk.server.model.Locale
import com.pelnorix.v2.sdk.server.model.StatisticPeriod
import com.pelnorix.v2.sdk.server.model.adapters.LocaleAdapter
import com.pelnorix.v2.sdk.server.model.adapters.ResponseAdapter
import com.pelnorix.v2.sdk.server.model.adapters.StatisticPeriodAdapter
import com.pelnorix.v2.sdk.server.model.request.UpdateTrackOriginRequest
import com.pelnorix.v2.sdk.server.model.response.GetTracksResponse
import com.pelnorix.v2.sdk.server.model.response.GetTracksShortDataResponse
import com.pelnorix.v2.sdk.server.model.sdk.AddressParts
import com.pelnorix.v2.sdk.server.model.sdk.DashboardInfo
import com.pelnorix.v2.sdk.server.model.sdk.DrivingDetails
import com.pelnorix.v2.sdk.server.model.sdk.DrivingTimeDetails
import com.pelnorix.v2.sdk.server.model.sdk.MileageDetails
import com.pelnorix.v2.sdk.server.model.sdk.PhoneDetails
import com.pelnorix.v2.sdk.server.model.sdk.SpeedDetails
import com.pelnorix.v2.sdk.server.model.sdk.Track
import com.pelnorix.v2.sdk.server.model.sdk.TrackDetails
import com.pelnorix.v2.sdk.server.model.sdk.TrackOriginDictionary
import com.pelnorix.v2.sdk.server.model.sdk.TrackPoint
import com.pelnorix.v2.sdk.server.model.sdk.TrackTag
import com.pelnorix.v2.sdk.server.rest.RestApi
import com.pelnorix.v2.sdk.services.HeartbeatsController
import com.pelnorix.v2.sdk.services.main.elm.BluetoothUtils
import com.pelnorix.v2.sdk.services.main.elm.managers.VehicleElmManager
import com.pelnorix.v2.sdk.utils.BatteryUtils
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.HandlerUtils
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger
import com.pelnorix.v2.sdk.utils.model.TrackUtils
import com.thelittlefireman.appkillermanager.managers.DevicesManager
import com.thelittlefireman.appkillermanager.managers.KillerManager

/**
 * TrackingDelegate interacts with services through event queue
 *
 * Call [initialize] before invocation of other methods
 */
class TrackingDelegate {

    /**
     * Logging tag passed to every SdkLogger call; it resolves to the simple class name.
     */
    private val tag: String = TrackingDelegate::class.java.simpleName
    /**
     * Set only by initialize. Being lateinit, any member that reads it before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * In-memory copy of the stored device id. initState loads it, setDeviceID sets it, and
     * clearDeviceID and setEnableSdk(false) null it. It keys every server request and every
     * stage-database row, so a null or empty value makes checkToken throw and makes
     * getTracksCached return an empty array.
     */
    private var deviceId: String? = null
    /**
     * Changed only by the track-started receiver callback, and reset to false when the SDK is
     * disabled; isTracking() returns it.
     */
    private var isTracking: Boolean = false
    /**
     * Loaded from settings in initState and overwritten in setEnableSdk; isSdkEnable() returns
     * this cached value rather than reading settings.
     */
    private var isSdkEnabled: Boolean = false

    /**
     * Created by startQueue on its own looper. registerSettingsController and
     * registerHeartbeatsController both capture it, so startQueue must run before them. It is
     * internal so other classes in the module can post to it.
     */
    internal lateinit var queue: SdkHandlerQueue
    /**
     * Kept so the receiver can later be passed to unregisterTrackStateChangeListener.
     */
    private var trackStartedReceiver: TrackStartedReceiver? = null
    private var speedViolationsReceiver: SpeedViolationsReceiver? = null
    private var heartbeatsController: HeartbeatsController? = null
    /**
     * Holds the preferences watcher built in registerSettingsController.
     */
    private var trackerSettingsController: SettingsController? = null

    /**
     * Backs the queue and getUnsentTracks; it is separate from the stage cache below.
     */
    lateinit var database: Database

    /**
     * Storage behind stageDao, the cache of server track data.
     */
    lateinit var databaseStage: DatabaseStage

    /**
     * Reads and writes cached tracks, short tracks, address parts, points and tags. Every query
     * takes a track token plus the device id, so rows cached under one device id are invisible
     * under another.
     */
    lateinit var stageDao: StageTrackDao

    /**
     * Built with sdkSettings, so initialize must create the settings before this field.
     */
    lateinit var restApi: RestApi

    /**
     * Notified in insertion order on each track state change; registerCallback keeps it free of
     * duplicates.
     */
    private val trackingStateListeners = arrayListOf<TrackingStateListener>()
    private lateinit var sdkSettings: SdkSettings
    /**
     * Single slot: registerSpeedViolationsCallback refuses a second listener until
     * unregisterSpeedViolationCallback or unregisterCallbacks empties it.
     */
    private var speedViolationsListener: SpeedViolationsListener? = null
    private var locationListener: LocationListener? = null

    /**
     * Null unless the ELM feature is on and the device has BLE. initElmManager fills it lazily,
     * and disabling ELM or the SDK quits it and sets it back to null.
     */
    var vehicleElmManager: VehicleElmManager? = null

    /**
     * Wall-clock milliseconds taken when the receiver reports a start; null while stopped or after
     * the SDK is disabled. Only this class can set it.
     */
    var trackStartDate: Long? = null
        private set

    /**
     * Initialize tracker settings and other modules
     *
     * @param context call on behalf the application context
     * @param settings please see [Settings] for more details, if null,
     * default settings will be applied
     *
     */
    fun initialize(context: Context, settings: Settings?) {
        // Stored first because every following step and logger call reads it.
        this.context = context

        // Settings come before the REST client and the queue, which both take them as constructor
        // arguments.
        sdkSettings = SdkSettings(context)

        database = Database(context)
        databaseStage = DatabaseStage(context)
        stageDao = StageTrackDao(databaseStage)

        restApi = RestApi(context, sdkSettings)

        // Runs on every initialize and overwrites the stored tracker options with the supplied
        // values or their defaults.
        saveSettings(settings)

        // Reads deviceId and the enabled flag before the queue exists, so later steps see
        // persisted state.
        initState()

        // The queue must exist before the two controllers and initSdk, which all use it.
        startQueue()

        registerSettingsController()

        registerHeartbeatsController()

        // Receivers are registered after the queue and settings exist, because their callbacks
        // read sdkSettings and vehicleElmManager.
        registerTrackStateChangeListener(context)

        registerSpeedViolationsChangeListener(context)

        // Last step: it may post an enable event to the queue and build the ELM manager, and both
        // need everything above.
        initSdk()
    }

    /**
     * Locks on the delegate instance, so concurrent calls from setElmEnabled, setEnableSdk or
     * initSdk cannot both create a manager. It logs an error and returns with no manager when the
     * device lacks the BLE feature or a Bluetooth adapter.
     */
    @Synchronized
    private fun initElmManager() {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.ELM, tag, "initElmManager")
        // Checked before the adapter lookup, so devices without BLE never reach BluetoothUtils.
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            SdkLogger.sdkLogger?.error(context, ModulesPrefixes.ELM, tag, "initElmManager failed, device don't support BLE")
            return
        }

        val bleAdapter = BluetoothUtils.getBluetoothAdapter(context)

        if(bleAdapter == null) {
            SdkLogger.sdkLogger?.error(context, ModulesPrefixes.ELM, tag, "initElmManager failed, Bluetooth is not exist on device")
            return
        }

        // Builds the manager only once; a second enable keeps the existing manager and its looper.
        if (vehicleElmManager == null) {
            // Each new manager gets a fresh looper thread, and the old one is released only
            // through quit() in the disable paths.
            val looper = HandlerUtils.createLooper("Elm Manager looper")
            vehicleElmManager = VehicleElmManager(context, looper, sdkSettings, restApi)
        }
    }

    private fun registerTrackStateChangeListener(context: Context) {
        // The callback sets the tracking flag, stamps or clears the start time, tells the ELM data
        // manager, and then calls each listener. Example: a start reported at time T sets
        // trackStartDate to T and calls onStartTracking on every listener; a stop sets it to null
        // and calls onStopTracking.
        trackStartedReceiver = TrackStartedReceiver(context) { isTrackStarted ->
            isTracking = isTrackStarted
            trackStartDate = if(isTracking) System.currentTimeMillis() else null

            // With no ELM manager the ?. chain skips this call, so track state still reaches the
            // listeners.
            vehicleElmManager?.dataRequestManager?.onTrackState(isTracking, trackStartDate)

            trackingStateListeners.forEach {
                when (isTrackStarted) {
                    true -> it.onStartTracking()
                    else -> it.onStopTracking()
                }
            }
        }
    }

    private fun registerSpeedViolationsChangeListener(context: Context) {
        // Each violation goes to two places: the single registered listener, if any, and a
        // broadcast of the stored intent, if one was registered. Either, both or neither may fire.
        speedViolationsReceiver = SpeedViolationsReceiver(context) { timeViolation, latitude, longitude, violationSpeed, speedLimit ->
            val speedViolation = SpeedViolation(timeViolation, latitude, longitude, violationSpeed, speedLimit)
            speedViolationsListener?.onSpeedViolation(speedViolation)
            sdkSettings.speedViolationIntent?.let {
                // The same stored Intent object is reused, so each violation replaces the previous
                // value under this extra key before the intent is broadcast.
                it.putExtra("tracking.intent.key.speed.violation", speedViolation)
                ContextUtils.sendBroadcast(context, it)
            }
        }
    }

    private fun unregisterTrackStateChangeListener(context: Context) {
        // Does nothing if the receiver was never built; otherwise it hands the receiver to
        // ContextUtils for local unregistration.
        trackStartedReceiver?.let {
            ContextUtils.unregisterLocalReceiver(context, it)
        }
    }

    /**
     * Writes all five tracker options in one transaction. Each option falls back to its default
     * (high stop timeout, high accuracy, auto-start on, HF off, ELM off) when settings is null or
     * that property reads null.
     */
    private fun saveSettings(settings: Settings?) {
        sdkSettings.executeTransaction {
            sdkSettings.stopTrackingTimeout = settings?.stopTrackingTimeout ?: Settings.stopTrackingTimeHigh
            sdkSettings.accuracy = settings?.accuracy ?: Settings.accuracyHigh
            sdkSettings.isAutoStartOn = settings?.isAutoStartOn ?: true
            sdkSettings.hfFeatureOn = settings?.isHfOn ?: false
            sdkSettings.isElmFeatureEnabled = settings?.isElmOn ?: false
        }
    }

    /**
     * Only stores the flag; no queue is passed and nothing else is restarted here.
     */
    fun setHfEnabled(enabled: Boolean) {
        sdkSettings.executeTransaction {
            sdkSettings.hfFeatureOn = enabled
        }
    }

    /**
     * Returns early with a warning when the stored flag already equals the request. Example:
     * stored false and called with true builds the manager, then stores true; a second call with
     * true only logs.
     */
    fun setElmEnabled(enabled: Boolean) {
        if(sdkSettings.isElmFeatureEnabled == enabled) {
            SdkLogger.sdkLogger?.warn(context, ModulesPrefixes.ELM, tag, "setElmEnabled ignored, already $enabled")
            return
        }

        // The manager is built before the flag is saved. On a device without BLE no manager is
        // created, but the flag is still stored as true.
        if(enabled) {
            initElmManager()
        }

        sdkSettings.executeTransaction {
            sdkSettings.isElmFeatureEnabled = enabled
        }

        // On disable, the flag is persisted first, then the manager is quit and dropped, so a
        // later enable builds a new one.
        if(!enabled) {
            vehicleElmManager?.quit()
            vehicleElmManager = null
        }
    }

    /**
     * Acts only when the stored SDK flag is on. It then builds the ELM manager if that feature is
     * stored as enabled and posts an enable event; when the SDK is stored as disabled, nothing is
     * posted at startup.
     */
    private fun initSdk() {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "initSdk")
        if (sdkSettings.isSdkEnable) {
            if(sdkSettings.isElmFeatureEnabled){
                initElmManager()
            }
            queue.putQueueEnableSdk(true)
        }
    }

    private fun registerSettingsController() {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "registerSettingsController")

        val sharedPreferences = sdkSettings.preferences
        // Only these two preference keys are watched; the when below has no else branch, so any
        // other key would be ignored.
        val keys = arrayOf(SdkSettings.KEY_SDK_ENABLED, SdkSettings.KEY_LOGGING_ENABLED)
        trackerSettingsController = SettingsController(context, object : SettingsControllerListener {

            override fun onChange(
                context: Context,
                sharedPreferences: SharedPreferences,
                key: String
            ) {
                when {
                    // Reads the current stored value rather than trusting the event, and forwards
                    // it to the queue as an enable or disable command.
                    key == SdkSettings.KEY_SDK_ENABLED -> {
                        val sdkEnabled = sdkSettings.isSdkEnable
                        queue.putQueueEnableSdk(sdkEnabled)
                    }
                    key == SdkSettings.KEY_LOGGING_ENABLED -> {
                        val loggingEnabled = sdkSettings.isLoggingEnable
                        SdkLogger.sdkLogger?.warn(context, ModulesPrefixes.CORE, tag, "KEY_LOGGING_ENABLED $loggingEnabled")
                        // Also writes to the Android system log, independent of whether SdkLogger
                        // exists.
                        Log.e("SettingsListener", "KEY_LOGGING_ENABLED $loggingEnabled")
                        when {
                            // Logging start and stop run through the queue, so they happen on the
                            // queue's looper thread.
                            loggingEnabled -> queue.startLogging()
                            else -> queue.stopLogging()
                        }
                    }
                }
            }

        }, sharedPreferences, *keys)
    }

    /**
     * Gives the heartbeat controller its own looper plus the queue and settings; queue must
     * already be initialized.
     */
    private fun registerHeartbeatsController() {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "registerHeartbeatsController")
        val looper = HandlerUtils.createLooper("Heartbeats looper")
        heartbeatsController = HeartbeatsController(
            context,
            looper,
            queue,
            sdkSettings
        )
    }

    private fun initState() {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "initState")
        // Copies persisted values into the in-memory fields that the public getters and server
        // calls read.
        deviceId = sdkSettings.deviceId
        isSdkEnabled = sdkSettings.isSdkEnable
    }

    private fun startQueue() {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "startQueue")
        // Named looper thread for the queue; the queue also receives the main database and REST
        // client.
        val looper = HandlerUtils.createLooper("Sdk looper")
        queue = SdkHandlerQueue(context, looper, sdkSettings, database, restApi)
    }

    /**
     * Set the device identifier in SDK.
     * Call on behalf the application context
     *
     * @param value the device id to identify the user
     */
    fun setDeviceID(value: String) {
        // Memory is updated before the stored value, so calls made right after this one already
        // use the new id.
        this.deviceId = value
        sdkSettings.executeTransaction(queue) {
            sdkSettings.deviceId = value
        }
    }

    fun enableLogging() {
        // Only the stored flag changes here. In the shown code, queue.startLogging is reached
        // through the settings listener's KEY_LOGGING_ENABLED branch.
        sdkSettings.executeTransaction(queue) {
            sdkSettings.isLoggingEnable = true
        }
    }
    /**
     * Send logs and remove the device identifier from SDK.
     * Call on behalf the application context
     */
    fun clearDeviceID() {
        // Logs are queued with the still-stored id before anything is cleared. Clearing first
        // would leave the log upload with no id.
        queue.putQueueSendLogs(true, sdkSettings.deviceId)
        this.deviceId = null
        sdkSettings.executeTransaction(queue) { sdkSettings.clearDeviceId() }
    }

    /**
     * Is SDK enabled
     *
     * @see [setEnableSdk]
     * @return whether the SDK is enabled by the developer
     */
    fun isSdkEnable(): Boolean = isSdkEnabled

    /**
     * Enable or disable SDK manually if need
     * Call on behalf the application context
     *
     * @param value sdk state
     */
    fun setEnableSdk(value: Boolean) {
        // On true, the id is reloaded from settings and the ELM manager is built if that feature
        // is on. On false, the id, tracking flag and start time are cleared and the manager is
        // quit, so server methods then throw through checkToken.
        isSdkEnabled = value

        when (value) {
            true -> {
                deviceId = sdkSettings.deviceId
                if(sdkSettings.isElmFeatureEnabled){
                    initElmManager()
                }
            }
            else -> {
                deviceId = null
                isTracking = false
                trackStartDate = null

                vehicleElmManager?.quit()
                vehicleElmManager = null
            }
        }

        // Persistence comes last. In the shown code, the settings listener's KEY_SDK_ENABLED
        // branch is what forwards the new state to the queue.
        sdkSettings.executeTransaction(queue) {
            sdkSettings.isSdkEnable = value
        }
    }

    /**
     * Set advertising id
     *
     * Call on behalf the application context
     */
    fun setAdvertisingId(value: String) {
        // Passes the queue into the transaction, as the other identity setters do.
        sdkSettings.executeTransaction(queue) {
            sdkSettings.advertisingId = value
        }
    }

    /**
     * Remove advertising id from SDK
     *
     * Call on behalf the application context
     */
    fun clearAdvertisingId() {
        sdkSettings.executeTransaction(queue) { sdkSettings.clearAdvertisingId() }
    }

    /**
     * This method can be used to determine if the track is recording now
     * @return whether the track is registered
     */
    fun isTracking() = isTracking

    /**
     * User commands to start track recording
     */
    fun startTracking() {
        // Forced manual start; whether tracking actually begins is decided by the queue, and the
        // listeners learn of it only through the track-started receiver.
        queue.putUpdateTracker(
            forceAction = true,
            start = true,
            startReason = SdkHandlerQueue.StartReasons.StartTrackingManually.value
        )
    }

    /**
     * User commands to stop track recording
     */
    fun stopTracking() {
        // Unlike start, this request is not forced; it carries the manual stop reason.
        queue.putUpdateTracker(
            forceAction = false,
            start = false,
            stopReason = SdkHandlerQueue.StopReasons.StopTrackingManually.value
        )
    }

    /**
     * Register a callback to be invoked when track state is changed
     * @see [TrackingStateListener.onStartTracking]
     * @see [TrackingStateListener.onStopTracking]
     * @param listener the interface to be called
     */
    fun registerCallback(listener: TrackingStateListener): Boolean =
        when (trackingStateListeners.indexOf(listener)) {
            -1 -> trackingStateListeners.add(listener)
            else -> false
        }

    /**
     * Unregister a callback registered with [registerCallback]
     * @return true if the listener was removed
     */
    fun unregisterCallback(listener: TrackingStateListener): Boolean =
        trackingStateListeners.remove(listener)

    /**
     * Unregister the callbacks registered with the client
     */
    fun unregisterCallbacks() {
        // Clears the tracking listeners and the speed-violation listener. The location listener
        // and any registered intents stay in place.
        trackingStateListeners.clear()
        speedViolationsListener = null
    }

    /**
     * Returns the stored rates in the order (GPS Hz, gyroscope Hz, accelerometer Hz); the fastest
     * GPS rate is not included.
     */
    fun getFrequencySettingsForSensors(): Triple<Float, Int, Int> {
        val gpsIntervalInHz = sdkSettings.gpsIntervalInHz
        val gyroRateInHz = sdkSettings.gyroRateInHz
        val accelerometerRateInHz = sdkSettings.accelerometerRateInHz

        return Triple(gpsIntervalInHz, gyroRateInHz, accelerometerRateInHz)
    }

    /**
     * Store sensor frequencies; the derived intervals are only logged
     */
    fun setFrequencySettingsForSensors(
        gpsIntervalInHz: Float,
        gpsFastestIntervalInHz: Float,
        gyroRateInHz: Int,
        accelerometerRateInHz: Int
    ) {
        // Hz converted to a period: 2 Hz gives 1/2*1000 = 500 ms. A rate of 0 gives Infinity
        // rather than an exception, because this is Float division.
        val gpsIntervalInMILLISeconds = 1f / gpsIntervalInHz * 1000
        val gpsFastestIntervalInMILLISeconds = 1f / gpsFastestIntervalInHz * 1000
        // Hz converted to microseconds, truncated by toInt: 100 Hz gives 10000. A rate of 0 makes
        // the quotient Infinity, which toInt turns into Int.MAX_VALUE.
        val gyroRateInMicrosec = (1f / gyroRateInHz * 1000000).toInt()
        val accelerometerRateInMicrosec = (1f / accelerometerRateInHz * 1000000).toInt()

        val settingsHz = String.format(
            "gpsIntervalInHz=%s, gpsFastestIntervalInHz=%s, gyroRateInHz=%s, accelerometerRateInHz=%s",
            gpsIntervalInHz,
            gpsFastestIntervalInHz,
            gyroRateInHz,
            accelerometerRateInHz
        )
        // Logs the raw Hz values, then the derived intervals; only the Hz values below are
        // persisted.
        SdkLogger.sdkLogger?.info(context,
            ModulesPrefixes.HF,
            tag, "HF: set settings HZ [$settingsHz]")

        val settingsMilliseconds = String.format(
            "gpsIntervalInMILLISeconds=%s, gpsFastestIntervalInMILLISeconds=%s, gyroRateInMicrosec=%s, accelerometerRateInMicrosec=%s",
            gpsIntervalInMILLISeconds,
            gpsFastestIntervalInMILLISeconds,
            gyroRateInMicrosec,
            accelerometerRateInMicrosec
        )

        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.HF, tag, "HF: formattedSettings [$settingsMilliseconds]")

        // Stores all four rates in one transaction; the intervals computed above are not saved
        // anywhere.
        sdkSettings.executeTransaction {
            sdkSettings.gpsIntervalInHz = gpsIntervalInHz
            sdkSettings.gpsFastestIntervalInHz = gpsFastestIntervalInHz
            sdkSettings.gyroRateInHz = gyroRateInHz
            sdkSettings.accelerometerRateInHz = accelerometerRateInHz
        }
    }

    /**
     * Register a callback to be invoked when speed violations
     * @param listener the interface to be called
     * @param speedLimitKmH in kilometers per hours
     * @param speedLimitTimeoutMs in milliseconds
     * @return true if the listener was successfully added, false otherwise
     */
    fun registerSpeedViolationsCallback(listener: SpeedViolationsListener, speedLimitKmH: Float, speedLimitTimeoutMs: Long): Boolean {
        // Accepts the listener only when the slot is empty. The speed limit and timeout are
        // written only in that case, so a rejected call leaves the existing limits unchanged.
        if(speedViolationsListener == null) {
            speedViolationsListener = listener
            sdkSettings.executeTransaction {
                sdkSettings.speedLimit = speedLimitKmH
                sdkSettings.speedLimitTimeoutMs = speedLimitTimeoutMs
            }
            return true
        }
        return false
    }

    /**
     * Unregister the speed violation callbacks registered with the client
     * @return true if the listener was successfully removed, false otherwise
     */
    fun unregisterSpeedViolationCallback(): Boolean {
        // Returns false when no listener was registered, so callers can tell a real removal from a
        // no-op.
        if(speedViolationsListener != null) {
            speedViolationsListener = null
            return true
        }
        return false
    }

    /**
     * Provide an list of tracks using caching mechanism
     * IF offset == 0 the short tracks data is requested from server (shortTracksFromServer):
     * IF (tracksLocalList.isNullOrEmpty())
     * CALL getTracksDataByIdsAndInsertInDb(shortTracksFromServer)
     * ELSE
     * delete local tracks which are missed on server,
     * COMPARE short track tracksLocalList with shortTracksFromServer track -> tracksToBeUpdated list(token, last update date)
     * CALL getTracksDataByIdsAndInsertInDb(tracksToBeUpdated)
     * return tracks from DB with pagination(offset, limit)
     *
     * @param locale language of the data, see [Locale]
     * @param startDate filter to show tracks fromDate
     * @param endDate filter to show tracks toDate
     * @param offset pagination param is using for get tracks list.
     * @param limit pagination param is using for get tracks list.
     * @return an array of tracks
     */
    fun getTracksCached(
        locale: Locale,
        startDate: String? = null,
        endDate: String? = null,
        offset: Int,
        limit: Int
    ): Array<Track> {
        // A null id returns an empty array at the end instead of throwing as checkToken does; an
        // empty-string id still passes this test.
        val token = deviceId
        if(token != null) {
            // Only the first page syncs with the server; later pages read only what the first call
            // cached.
            if(offset == 0) {
                val tracksLocalList = stageDao.getShortTracks(token)

                var localTracksTokens = arrayListOf<String>()
                tracksLocalList.forEach {
                    // Uses !!, so a cached short track with a null trackId throws
                    // NullPointerException here.
                    localTracksTokens.add(it.trackId!!)
                }

                var responseGetTracksShortData: GetTracksShortDataResponse? = null
                try {
                    // A null response returns an empty array at once, without reading the cache.
                    // An exception is only logged, and the method falls through to return the
                    // cached page.
                    val tracksShortData = restApi.getTracksShortData(token, LocaleAdapter.toServerName(locale))
                    if (tracksShortData == null) {
                        return emptyArray()
                    }
                    responseGetTracksShortData = tracksShortData
                } catch (ex: Exception) {
                    SdkLogger.sdkLogger?.debug(
                        context,
                        ModulesPrefixes.CACHE,
                        tag,
                        "getTracksShortData exception = ${ex.message}"
                    )
                }

                // The sync runs only when the server sent at least one short track; otherwise the
                // cache is left as it is.
                if(responseGetTracksShortData != null && !responseGetTracksShortData.tracks.isNullOrEmpty()) {
                    val shortTracksFromServer =
                        ResponseAdapter.toShortTracks(responseGetTracksShortData)

                    var serverTracksTokens = arrayListOf<String>()
                    shortTracksFromServer.forEach {
                        // Each server short track gets the current id, so it is stored and
                        // compared under the same device key as the local rows.
                        it.deviceId = token
                        serverTracksTokens.add(it.trackId!!)
                    }

                    // With an empty local cache, every server track is fetched in full and stored.
                    if (tracksLocalList.isNullOrEmpty()) {
                        SdkLogger.sdkLogger?.debug(
                            context,
                            ModulesPrefixes.CACHE,
                            tag,
                            "DB is empty - fill with data from server and get details for each track"
                        )
                        getTracksDataByIdsAndInsertInDb(shortTracksFromServer, locale)
                    } else {
                        //delete tracks which are missed on server
                        if(serverTracksTokens.isNotEmpty()) {
                            // Tokens cached locally but absent on the server. Example: local [a,
                            // b, c] and server [b, c, d] give [a].
                            val tracksToBeDeleted = localTracksTokens.minus(serverTracksTokens)
                            SdkLogger.sdkLogger?.debug(
                                context,
                                ModulesPrefixes.CACHE,
                                tag,
                                "tracksToBeDeleted = $tracksToBeDeleted"
                            )
                            if(tracksToBeDeleted.isNotEmpty()) {
                                // Deletes the track from all six tables that hold its data, so no
                                // orphaned points, tags or address parts remain.
                                tracksToBeDeleted.forEach { trackToken ->
                                    stageDao.deleteTrack(trackToken, token)
                                    stageDao.deleteShortTrack(trackToken, token)
                                    stageDao.deleteAddressStartPart(trackToken, token)
                                    stageDao.deleteAddressFinishPart(trackToken, token)
                                    stageDao.deleteTrackPoints(trackToken, token)
                                    stageDao.deleteAllTrackTags(trackToken, token)
                                }
                            }
                        }

                        SdkLogger.sdkLogger?.debug(
                            context,
                            ModulesPrefixes.CACHE,
                            tag,
                            "compare shortTracksInDb with shortTracksFromServer and getTracksDataByIdsAndInsertInDb only for new or updated"
                        )

                        // Uses ShortTrackForDb equality. A server entry equal to a cached row
                        // counts as unchanged, so whatever equals() compares decides what gets
                        // refetched.
                        val intersectTracks = tracksLocalList.intersect(shortTracksFromServer.toList())
                        SdkLogger.sdkLogger?.debug(
                            context,
                            ModulesPrefixes.CACHE,
                            tag,
                            "intersect tracks = $intersectTracks"
                        )

                        // Server entries with no equal cached row. Example: local [b, c] and
                        // server [b, c', d], where c' differs in a field equals() checks, give
                        // [c', d].
                        val tracksToBeUpdated = shortTracksFromServer.toList() - intersectTracks
                        SdkLogger.sdkLogger?.debug(
                            context, ModulesPrefixes.CACHE,
                            tag,
                            "trackToBeUpdated size = ${tracksToBeUpdated.size}"
                        )
                        tracksToBeUpdated.forEach {
                            SdkLogger.sdkLogger?.debug(
                                context,
                                ModulesPrefixes.CACHE,
                                tag,
                                "trackToBeUpdated token = ${it.trackId}, last update date = ${it.dateUpdated}"
                            )
                        }
                        if (tracksToBeUpdated.isNotEmpty()) {
                            // Only new or changed tracks are refetched, which saves a full
                            // download of the whole list.
                            getTracksDataByIdsAndInsertInDb(tracksToBeUpdated.toTypedArray(), locale)
                        }
                    }
                } else {
                    // Reached on an empty list, or after a caught exception left the response
                    // null; the cached page is still returned below.
                    SdkLogger.sdkLogger?.debug(
                        context,
                        ModulesPrefixes.CACHE,
                        tag,
                        "shortTracksFromServer are empty or error"
                    )
                }
            }

            val tracks = arrayListOf<Track>()
            // The page is read after any sync, so it reflects rows inserted or deleted above; the
            // date filters are applied by the query.
            val tracksDb = stageDao.getTrackDbOffset(token, offset, limit, startDate, endDate)
            if(tracksDb.isNotEmpty()) {
                SdkLogger.sdkLogger?.debug(
                    context,
                    ModulesPrefixes.CACHE,
                    tag,
                    "getTrackDbOffset stageDao.getTrackDbOffset tracksDb isNotEmpty size = ${tracksDb.size}"
                )
                tracksDb.forEach {
                    var startAddressPartsDb: AddressParts? = null
                    var finishAddressPartsDb: AddressParts? = null
                    var tagsDb: Array<TrackTag>? = null
                    // Address parts and tags live in separate tables keyed by token; a row without
                    // a trackId keeps all three null.
                    if (it.trackId != null) {
                        // The inner it is the fetched row, which DbAdapter converts; a missing row
                        // leaves the value null.
                        startAddressPartsDb = stageDao.getStartAddressPartByTrackToken(it.trackId!!, token)?.let { DbAdapter.toAddressParts(it) }
                        finishAddressPartsDb = stageDao.getFinishAddressPartByTrackToken(it.trackId!!, token)?.let { DbAdapter.toAddressParts(it) }
                        tagsDb = stageDao.getTrackTagsByTrackToken(it.trackId!!, token)?.let { DbAdapter.toTrackTags(it) }
                    }
                    // Arguments are positional and must follow Track's constructor order. Swapping
                    // two of the same type would still compile.
                    tracks.add(
                        Track(
                            it.addressStart,
                            it.addressEnd,
                            it.endDate,
                            it.startDate,
                            it.trackId,
                            it.accelerationCount,
                            it.decelerationCount,
                            it.distance,
                            it.duration,
                            it.rating,
                            it.phoneUsage,
                            it.originalCode,
                            it.hasOriginChanged,
                            it.midOverSpeedMileage,
                            it.highOverSpeedMileage,
                            it.drivingTips,
                            it.shareType,
                            it.cityStart,
                            it.cityFinish,
                            it.ratingCornering,
                            it.ratingAcceleration,
                            it.ratingBraking,
                            it.ratingSpeeding,
                            it.ratingPhoneDistraction,
                            it.ratingTimeOfDay,
                            it.rating100,
                            it.ratingCornering100,
                            it.ratingAcceleration100,
                            it.ratingBraking100,
                            it.ratingSpeeding100,
                            it.ratingPhoneDistraction100,
                            it.ratingTimeOfDay100,
                            startAddressPartsDb,
                            finishAddressPartsDb,
                            tagsDb
                        )
                    )
                }
            }

            SdkLogger.sdkLogger?.debug(
                context, ModulesPrefixes.CACHE,
                tag,
                "return stageDao.getTracksOffset offset = $offset limit = $limit tracks = ${tracks}"
            )
            return tracks.toTypedArray()
        }
        return emptyArray()
    }

    /**
     * Gathers the non-null ids, then downloads full tracks in one request. New tracks are inserted
     * with summary, address parts and tags but no points. Cached tracks are updated, and their
     * points and tags are replaced through a separate detail request per track.
     */
    private fun getTracksDataByIdsAndInsertInDb(shortTracksFromServer: Array<ShortTrackForDb>, locale: Locale) {
        val trackIds = arrayListOf<String>()
        shortTracksFromServer.forEach {
            it.trackId?.let { trackId ->
                trackIds.add(trackId)
            }
        }
        val tracks = getTrackByIdsFromServer(trackIds, locale)
        // A null or empty download writes nothing, including the short tracks, so those tracks are
        // still missing from the cache on the next first-page call and are fetched again.
        tracks?.let { tracksFromServer ->
            if(tracksFromServer.isNotEmpty()) {
                tracksFromServer.forEach {
                    // deviceId!! throws if the id was cleared while this runs.
                    if (stageDao.getTrackDbByTrackToken(
                            it.trackId!!,
                            deviceId!!
                        ) == null
                    ) {
                        insertTrackInDb(it)
                        SdkLogger.sdkLogger?.debug(
                            context,
                            ModulesPrefixes.CACHE,
                            tag,
                            "getTracksDataByIdsAndInsertInDb INSERT track without details token = ${it.trackId}"
                        )
                    } else {
                        updateTrackInDb(it)
                        // One extra server request for each already-cached track.
                        updateTrackPointsAndTagsDb(it.trackId!!, locale)
                        SdkLogger.sdkLogger?.debug(
                            context,
                            ModulesPrefixes.CACHE,
                            tag,
                            "getTracksDataByIdsAndInsertInDb UPDATE track WITH details token = ${it.trackId}"
                        )
                    }

                }
                // Short tracks are stored only after the full tracks, so a short row exists only
                // for a sync whose download succeeded.
                shortTracksFromServer.forEach {
                    if (stageDao.getShortTrackByTrackToken(
                            it.trackId!!,
                            deviceId!!
                        ) == null
                    ) {
                        stageDao.insertShortTrack(it)
                        SdkLogger.sdkLogger?.debug(
                            context,
                            ModulesPrefixes.CACHE,
                            tag,
                            "getTracksDataByIdsAndInsertInDb insertShortTrack token = ${it.trackId}"
                        )
                    } else {
                        stageDao.updateShortTrack(it)
                        SdkLogger.sdkLogger?.debug(
                            context,
                            ModulesPrefixes.CACHE,
                            tag,
                            "getTracksDataByIdsAndInsertInDb updateShortTrack token = ${it.trackId}"
                        )
                    }
                }
            }
        }
    }

    private fun insertTrackInDb(track: Track) {
        // insertTrack returns a pair; the log reads first as the inserted flag and second as the
        // row id.
        val trackResult = stageDao.insertTrack(DbAdapter.toTrackForDb(track, deviceId!!))

        SdkLogger.sdkLogger?.debug(
            context,
            ModulesPrefixes.CACHE,
            tag,
            "insertTrackInDb insertedTrackDb inserted = ${trackResult.first}, id = ${trackResult.second}"
        )

        // Address results are kept only in locals; failures here are not checked or logged.
        val startAddressPartsResult = stageDao.insertAddressStartPart(DbAdapter.toAddressStartPartsForDb(track, deviceId!!))
        val finishAddressPartsResult = stageDao.insertAddressFinishPart(DbAdapter.toAddressFinishPartsForDb(track, deviceId!!))
        // Tags come from the full track returned by the list request; points are stored only by
        // the detail paths.
        insertTrackTagsInDb(track.tags, track.trackId!!)
    }

    /**
     * Updates the summary and both address rows. Points and tags are left to
     * updateTrackPointsAndTagsDb.
     */
    private fun updateTrackInDb(track: Track) {
        val trackForUpdatingInDb = DbAdapter.toTrackForDb(track, deviceId!!)
        val trackResult = stageDao.updateTrack(trackForUpdatingInDb)
        SdkLogger.sdkLogger?.debug(
            context,
            ModulesPrefixes.CACHE,
            tag,
            "updateTrackInDb updatedTrackDb updated = $trackResult"
        )

        val startAddressPartsResult = stageDao.updateAddressStartPart(
            DbAdapter.toAddressStartPartsForDb(
                track, deviceId!!)
        )
        val finishAddressPartsResult = stageDao.updateAddressFinishPart(
            DbAdapter.toAddressFinishPartsForDb(
                track, deviceId!!)
        )
    }

    private fun updateTrackPointsAndTagsDb(trackToken: String, locale: Locale) {
        // Not wrapped in try, so a missing id or any exception from the request leaves this method
        // and the sync that called it.
        val responseGetTrackDetails = getTrackDetailsFromServer(trackToken, locale)

        // Points are replaced only when the server sent some; an empty or null list keeps the
        // cached points.
        if(!responseGetTrackDetails.points.isNullOrEmpty()) {
            // Delete, then insert, so the new list fully replaces the old one rather than merging
            // with it.
            val deleteRowsCount = stageDao.deleteTrackPoints(trackToken, deviceId!!)
            SdkLogger.sdkLogger?.debug(
                context,
                ModulesPrefixes.CACHE,
                tag,
                "updateTrackPointsAndTagsDb deleteTrackPoints count = $deleteRowsCount"
            )
            insertTrackDetailsInDb(responseGetTrackDetails, trackToken)
        }

        // Same replace rule for tags: an empty server list keeps the cached tags.
        if(!responseGetTrackDetails.tags.isNullOrEmpty()) {
            val deleteTrackTagsRowsCount = stageDao.deleteAllTrackTags(trackToken, deviceId!!)
            SdkLogger.sdkLogger?.debug(
                context,
                ModulesPrefixes.CACHE,
                tag,
                "updateTrackPointsAndTagsDb deleteTrackTags count = $deleteTrackTagsRowsCount"
            )
            insertTrackTagsInDb(responseGetTrackDetails.tags, trackToken)
        }
    }

    private fun insertTrackDetailsInDb(trackDetails: TrackDetails, trackToken: String) {
        val dbAdapter = DbAdapter
        // A null points array inserts nothing. Each point is stored with the device id and track
        // token that tie it to its track.
        trackDetails.points?.forEach { trackPoint ->
            val result = stageDao.insertTrackPoint(
                dbAdapter.toTrackPointForDb(
                    trackPoint,
                    deviceId!!,
                    trackToken
                )
            )
        }
    }

    private fun updateTrackDetailsInDb(trackDetails: TrackDetails, trackToken: String) {
        val dbAdapter = DbAdapter
        // Updates the point rows matched by the adapter output instead of inserting new ones.
        trackDetails.points?.forEach { trackPoint ->
            val result = stageDao.updateTrackPoint(
                dbAdapter.toTrackPointForDb(
                    trackPoint,
                    deviceId!!,
                    trackToken
                )
            )
        }
    }

    private fun insertTrackTagsInDb(tags: Array<TrackTag>?, trackToken: String) {
        // A null tag array does nothing; each insert is logged with its id and source type.
        tags?.forEach { trackTag ->
            val result = stageDao.insertTrackTag(
                DbAdapter.toTrackTagForDb(
                    trackTag,
                    deviceId!!,
                    trackToken
                )
            )
            SdkLogger.sdkLogger?.debug(
                context,
                ModulesPrefixes.CACHE,
                tag,
                "insertTrackInDb insertTrackTag inserted = ${result.first}, id = ${result.second}, tag name = ${trackTag.tag}, tag sourceType = ${trackTag.type}, token = $trackToken"
            )
        }
    }

    private fun getTrackByIdsFromServer(tripIds: List<String>, locale: Locale): Array<Track>? {
        // checkToken is outside the try, so an empty id throws to the caller instead of being
        // logged.
        val token = checkToken(deviceId)
        var response: GetTracksResponse? = null
        try {
            val tracksByIds = restApi.getTracksByIds(token, LocaleAdapter.toServerName(locale), tripIds)

            if (tracksByIds == null) {
                // A null response returns an empty array; a caught exception leaves response null,
                // so the method returns null. Both make the caller write nothing.
                return emptyArray()
            }
            response = tracksByIds

        } catch (ex: Exception) {
            SdkLogger.sdkLogger?.debug(
                context,
                ModulesPrefixes.CACHE,
                tag,
                "getTrackByIdsFromServer exception = ${ex.message}"
            )
        }

        return response?.let { ResponseAdapter.toTracks(it) }
    }

    /**
     * Load track details from the server
     *
     * @param tripId - ID of track
     * @param locale - language of the data, see [Locale]
     * @return TrackDetails
     */
    private fun getTrackDetailsFromServer(tripId: String, locale: Locale): TrackDetails {
        // No try here: id and request errors propagate to the caller.
        val token = checkToken(deviceId)

        val trackDetailsResponse = restApi.getTrackDetails(token, tripId, LocaleAdapter.toServerName(locale))

        return ResponseAdapter.toTrackDetails(trackDetailsResponse)
    }

    /**
     * Get track details from DB if exists, otherwise from the server and store them in DB
     *
     * @param tripId - ID of track
     * @param locale - language of the data, see [Locale]
     * @return TrackDetails
     * @throws IllegalArgumentException if device id is empty
     */
    fun getTrackDetails(tripId: String, locale: Locale): TrackDetails {
        // A cache hit needs both a summary row and at least one stored point. Otherwise the
        // details come from the server, and the summary (if missing) and the points are stored.
        val token = checkToken(deviceId)

        var startAddressPartsDb: AddressParts? = null
        var finishAddressPartsDb: AddressParts? = null
        var tagsDb: Array<TrackTag>? = null
        val trackPoints = stageDao.getTrackPointsByTrackToken(tripId, token)
        SdkLogger.sdkLogger?.debug(
            context,
            ModulesPrefixes.CACHE,
            tag,
            "getTrackDetails stageDao.getTrackPointsByTrackToken token = $tripId, trackPoints.size = ${trackPoints.size}"
        )
        val track = stageDao.getTrackDbByTrackToken(tripId, token)
        SdkLogger.sdkLogger?.debug(
            context,
            ModulesPrefixes.CACHE,
            tag,
            "getTrackDetails stageDao.getTrackDbByTrackToken token = $tripId, track = $track"
        )
        // A cached summary with no points still goes to the server, because points are stored only
        // by the detail paths.
        if (track != null && (trackPoints.isNotEmpty())) {
            SdkLogger.sdkLogger?.debug(
                context,
                ModulesPrefixes.CACHE,
                tag,
                "getTrackDetails stageDao.getTrackDbByTrackToken track != null && trackPoints.isNotEmpty()"
            )
            val startAddressPartsFromDb =
                stageDao.getStartAddressPartByTrackToken(tripId, token)
            val finishAddressPartsFromDb =
                stageDao.getFinishAddressPartByTrackToken(tripId, token)
            val tagsFromDb = stageDao.getTrackTagsByTrackToken(tripId, token)

            val trackPointsArray = arrayListOf<TrackPoint>()
            // Each stored point is rebuilt positionally; the order must match TrackPoint's
            // constructor.
            trackPoints.forEach {
                trackPointsArray.add(
                    TrackPoint(
                        it.number,
                        it.totalMeters,
                        it.speed,
                        it.miDSpeed,
                        it.pointDate,
                        it.latitude,
                        it.longitude,
                        it.height,
                        it.course,
                        it.yaw,
                        it.lateral,
                        it.alertType,
                        it.alertValue,
                        it.speedType,
                        it.speedLimit,
                        it.phoneUsage,
                        it.cornering
                    )
                )
            }
            startAddressPartsDb = startAddressPartsFromDb?.let { DbAdapter.toAddressParts(it) }
            finishAddressPartsDb = finishAddressPartsFromDb?.let { DbAdapter.toAddressParts(it) }
            tagsDb = tagsFromDb?.let { DbAdapter.toTrackTags(it) }
            // The points array is inserted among the summary fields here, so this argument order
            // differs from Track's constructor.
            val trackDetails = TrackDetails(
                track.addressStart,
                track.addressEnd,
                track.endDate,
                track.startDate,
                track.trackId,
                track.accelerationCount,
                track.decelerationCount,
                track.distance,
                track.duration,
                track.rating,
                track.phoneUsage,
                track.originalCode,
                track.hasOriginChanged,
                track.midOverSpeedMileage,
                track.highOverSpeedMileage,
                trackPointsArray.toTypedArray(),
                track.drivingTips,
                track.shareType,
                track.cityStart,
                track.cityFinish,
                track.ratingCornering,
                track.ratingAcceleration,
                track.ratingBraking,
                track.ratingSpeeding,
                track.ratingPhoneDistraction,
                track.ratingTimeOfDay,
                track.rating100,
                track.ratingCornering100,
                track.ratingAcceleration100,
                track.ratingBraking100,
                track.ratingSpeeding100,
                track.ratingPhoneDistraction100,
                track.ratingTimeOfDay100,
                startAddressPartsDb,
                finishAddressPartsDb,
                tagsDb
            )
            return trackDetails
        } else {
            // Cache miss: this request throws on an empty id or a failed request, and nothing is
            // stored in that case.
            val responseGetTrackDetails = getTrackDetailsFromServer(tripId, locale)
            if (track == null) {
                // tripId is used as the key instead of the response's trackId, so the stored rows
                // match later lookups by the same id.
                insertTrackInDb(
                    Track(
                        responseGetTrackDetails.addressStart,
                        responseGetTrackDetails.addressEnd,
                        responseGetTrackDetails.endDate,
                        responseGetTrackDetails.startDate,
                        tripId,
                        responseGetTrackDetails.accelerationCount,
                        responseGetTrackDetails.decelerationCount,
                        responseGetTrackDetails.distance,
                        responseGetTrackDetails.duration,
                        responseGetTrackDetails.rating,
                        responseGetTrackDetails.phoneUsage,
                        responseGetTrackDetails.originalCode,
                        responseGetTrackDetails.hasOriginChanged,
                        responseGetTrackDetails.midOverSpeedMileage,
                        responseGetTrackDetails.highOverSpeedMileage,
                        responseGetTrackDetails.drivingTips,
                        responseGetTrackDetails.shareType,
                        responseGetTrackDetails.cityStart,
                        responseGetTrackDetails.cityFinish,
                        responseGetTrackDetails.ratingCornering,
                        responseGetTrackDetails.ratingAcceleration,
                        responseGetTrackDetails.ratingBraking,
                        responseGetTrackDetails.ratingSpeeding,
                        responseGetTrackDetails.ratingPhoneDistraction,
                        responseGetTrackDetails.ratingTimeOfDay,
                        responseGetTrackDetails.rating100,
                        responseGetTrackDetails.ratingCornering100,
                        responseGetTrackDetails.ratingAcceleration100,
                        responseGetTrackDetails.ratingBraking100,
                        responseGetTrackDetails.ratingSpeeding100,
                        responseGetTrackDetails.ratingPhoneDistraction100,
                        responseGetTrackDetails.ratingTimeOfDay100,
                        responseGetTrackDetails.addressStartParts,
                        responseGetTrackDetails.addressFinishParts,
                        responseGetTrackDetails.tags
                    )
                )
            }
            SdkLogger.sdkLogger?.debug(
                context,
                ModulesPrefixes.CACHE,
                tag,
                "getTrackDetails track token = ${responseGetTrackDetails.trackId}"
            )

            // Points are added without deleting first; the returned object is the server response
            // itself, not a re-read of the cache.
            insertTrackDetailsInDb(responseGetTrackDetails, tripId)
            return responseGetTrackDetails
        }
    }

    /**
     * Get track tags from the server and refresh them in DB if the track is stored there
     *
     * @param trackToken - track token for getting tags
     * @return array of TrackTag
     * @throws IllegalArgumentException if device id is empty
     */
    fun getTrackTags(trackToken: String): Array<TrackTag> {
        val token = checkToken(deviceId)

        // The server is always asked first; the cache is refreshed only when the track summary is
        // cached.
        val response = restApi.getTrackTags(token, trackToken)
        //update data in local db if track exists
        val tagsFromServerResponse = ResponseAdapter.toTrackTags(response.trackTags)

        // A track with no cached summary is not written, so tag-only rows are never created.
        if (stageDao.getTrackDbByTrackToken(trackToken, token) != null) {
            val tagsInDB = stageDao.getTrackTagsByTrackToken(trackToken, token)
            if (tagsInDB.isNullOrEmpty()) {
                insertTrackTagsInDb(tagsFromServerResponse, trackToken)
            } else {
                // Existing tags are deleted before the insert, so the cache ends up holding
                // exactly the server's list.
                stageDao.deleteAllTrackTags(trackToken, deviceId!!)
                insertTrackTagsInDb(tagsFromServerResponse, trackToken)
            }
        }
        // Returns the server list whether or not the cache was touched.
        return tagsFromServerResponse
    }

    /**
     * Add tags to the track on the server and refresh cached tags if the track is stored in DB
     *
     * @param trackToken - track token for adding tags
     * @param tags - array of tags to be added
     * @return array of added tags
     * @throws IllegalArgumentException if device id is empty
     */
    fun addTrackTags(trackToken: String, tags: Array<TrackTag>): Array<TrackTag> {
        // Public entry that marks every tag with the source type "UserApp" before sending.
        return addTrackTags(trackToken, tags, "UserApp")
    }

    /**
     * Remove tags from the track on the server and refresh cached tags if the track is stored in DB
     *
     * @param trackToken - track token for removing tags
     * @param tags - array of tags to be removed
     * @return array of removed tags
     * @throws IllegalArgumentException if device id is empty
     */
    fun removeTrackTags(trackToken: String, tags: Array<TrackTag>): Array<TrackTag> {
        // Same source marking as addTrackTags, for removal.
        return removeTrackTags(trackToken, tags, "UserApp")
    }

    /**
     * Return list of tracks which have not been sent to the server
     *
     * @return array of tracks
     */
    fun getUnsentTracks(): Array<com.pelnorix.v2.sdk.server.model.Track> = TrackUtils.getUnsentTracks(database)

    /**
     * @param locale - language of the data, see [Locale]
     *
     * @return array of track origin dictionaries
     * @throws IllegalArgumentException if device id is empty
     */
    fun getTrackOriginDict(locale: Locale): Array<TrackOriginDictionary> {
        val token = checkToken(deviceId)
        // The locale is converted to its server name before the request; there is no caching.
        val response = restApi.getTrackOriginDictionary(token, LocaleAdapter.toServerName(locale))
        val trackOriginDict = ResponseAdapter.toTrackOriginDictionary(response)
        return trackOriginDict
    }

    /**
     * Set new track origin code on the server and store it in DB
     *
     * @param trackToken - to update db
     * @param newCode - to update db
     * @return true if request was successful, otherwise false
     * @throws IllegalArgumentException if device id is empty
     */
    fun changeTrackOrigin(trackToken: String, newCode: String): Boolean {
        val token = checkToken(deviceId)

        val request = UpdateTrackOriginRequest(trackToken, newCode)
        // The server is updated first; the cache is changed only when it reports success.
        val result = restApi.setTripOrigin(token, request)
        if (result) {
            val trackDb = stageDao.getTrackDbByTrackToken(trackToken, token)
            // A track that is not cached gets no row; the result is still returned.
            if (trackDb != null) {
                trackDb.originalCode = newCode
                trackDb.hasOriginChanged = true
                // Sets the new code and the changed flag, so later cached reads show the change
                // without a server sync.
                val updateInDb = stageDao.updateTrack(trackDb)
                SdkLogger.sdkLogger?.debug(
                    context,
                    ModulesPrefixes.CACHE,
                    tag,
                    "changeTrackOrigin updateInDb = $updateInDb, newCode = $newCode, hasOriginChanged = true"
                )
            }
        }

        return result

    }

    /**
     * Get driver dashboard info
     *
     * @param trackTag optional parameter for filtration
     * @return driver statistics object
     * @throws IllegalArgumentException if device id is empty
     */
    fun getDashboardInfo(trackTag: String? = null): DashboardInfo {
        val token = checkToken(deviceId)

        // A null trackTag is passed on as null, leaving the filtering to the server.
        val dashboardInfoResponse = restApi.getDashboardInfo(token, trackTag)

        return ResponseAdapter.toDashboardInfo(dashboardInfoResponse)
    }

    /**
     * Get driving details statistics
     *
     * @param period statistics period to be returned
     * @param trackTag optional parameter for filtration
     * @return statistics object
     * @throws IllegalArgumentException if device id is empty
     */
    fun getDrivingDetailsStatistics(period: StatisticPeriod, trackTag: String? = null): DrivingDetails {
        val token = checkToken(deviceId)

        // The period enum is translated by StatisticPeriodAdapter before the request; the result
        // is not cached.
        val drivingDetailsResponse = restApi.getDrivingDetails(token, StatisticPeriodAdapter.toServerName(period), trackTag)

        return ResponseAdapter.toDrivingDetails(drivingDetailsResponse)
    }

    /**
     * Get driving time details statistics
     *
     * @param period statistics period to be returned
     * @param trackTag optional parameter for filtration
     * @return statistics object
     * @throws IllegalArgumentException if device id is empty
     */
    fun getDrivingTimeDetailsStatistics(period: StatisticPeriod, trackTag: String? = null): DrivingTimeDetails {
        val token = checkToken(deviceId)

        // Same pattern as the other statistics calls: check the id, request, then convert the
        // response.
        val drivingTimeDetailsResponse = restApi.getDrivingTimeDetails(token, StatisticPeriodAdapter.toServerName(period), trackTag)

        return ResponseAdapter.toDrivingTimeDetails(drivingTimeDetailsResponse)
    }

    /**
     * Get speed details statistics
     *
     * @param period statistics period to be returned
     * @param trackTag optional parameter for filtration
     * @return statistics object
     * @throws IllegalArgumentException if device id is empty
     */
    fun getSpeedDetailsStatistics(period: StatisticPeriod, trackTag: String? = null): SpeedDetails {
        val token = checkToken(deviceId)

        // Speed statistics for the chosen period, optionally filtered by tag.
        val speedDetailsResponse = restApi.getSpeedDetails(token, StatisticPeriodAdapter.toServerName(period), trackTag)

        return ResponseAdapter.toSpeedDetails(speedDetailsResponse)
    }

    /**
     * Get mileage details statistics
     *
     * @param period statistics period to be returned
     * @param trackTag optional parameter for filtration
     * @return statistics object
     * @throws IllegalArgumentException if device id is empty
     */
    fun getMileageDetailsStatistics(period: StatisticPeriod, trackTag: String? = null): MileageDetails {
        val token = checkToken(deviceId)

        // Mileage statistics for the chosen period, optionally filtered by tag.
        val mileageDetailsResponse = restApi.getMileageDetails(token, StatisticPeriodAdapter.toServerName(period), trackTag)

        return ResponseAdapter.toMileageDetails(mileageDetailsResponse)
    }

    /**
     * Get phone usage details statistics
     *
     * @param period statistics period to be returned
     * @param trackTag optional parameter for filtration
     * @return statistics object
     * @throws IllegalArgumentException if device id is empty
     */
    fun getPhoneUsageDetailsStatistics(period: StatisticPeriod, trackTag: String? = null): PhoneDetails {
        val token = checkToken(deviceId)

        // Phone usage statistics for the chosen period, optionally filtered by tag.
        val phoneUsageDetailsResponse = restApi.getPhoneUsageDetails(token, StatisticPeriodAdapter.toServerName(period), trackTag)

        return ResponseAdapter.toPhoneDetails(phoneUsageDetailsResponse)
    }

    /**
     * Returns the id as a non-null String or throws IllegalArgumentException. Null and "" fail,
     * while " " passes. After clearDeviceID every server method fails here.
     */
    private fun checkToken(token: String?) = if (token.isNullOrEmpty()) throw IllegalArgumentException(
        "device id is empty"
    ) else token

    /**
     * @return true if have no real [deviceId]
     */
    fun isDeviceIdEmpty(): Boolean = sdkSettings.deviceId.isNullOrEmpty()

    /**
     * True only while a listener occupies the slot; a registered intent alone does not count.
     */
    fun isSpeedViolationsRegistered(): Boolean = speedViolationsListener != null

    fun setSpeedLimit(speedLimitKmH: Float) {
        // Changes the stored limit whether or not a listener is registered.
        sdkSettings.executeTransaction {
            sdkSettings.speedLimit = speedLimitKmH
        }
    }

    fun setSpeedLimitTimeouts(speedLimitTimeoutMs: Long) {
        // Timeout in milliseconds, stored on its own.
        sdkSettings.executeTransaction {
            sdkSettings.speedLimitTimeoutMs = speedLimitTimeoutMs
        }
    }

    fun getSpeedLimit(): Float = sdkSettings.speedLimit

    fun getSpeedLimitTimeout(): Long = sdkSettings.speedLimitTimeoutMs

    /**
     * Overwrites type on the caller's own TrackTag objects, so the passed array keeps the new
     * source type after the call.
     */
    private fun addTrackTags(trackToken: String, tagsList: Array<TrackTag>, sourceType: String = "Sdk"): Array<TrackTag> {
        val token = checkToken(deviceId)
        tagsList.forEach {
            it.type = sourceType
        }
        val response = restApi.addTrackTags(token, trackToken, ResponseAdapter.toTrackServerTags(tagsList))
        val tags = ResponseAdapter.toTrackTags(response.trackTags)

        // The cache is refreshed only when the server returned tags and the track is cached. The
        // refresh re-downloads the full tag list, and a failure there is logged while the added
        // tags are still returned.
        if (tags.isNotEmpty()) {
            if (stageDao.getTrackDbByTrackToken(trackToken, token) != null) {
                try {
                    getTrackTags(trackToken)
                } catch (ex: Exception) {
                    SdkLogger.sdkLogger?.error(
                        context,
                        ModulesPrefixes.CORE_API,
                        tag,
                        "addTrackTags getTrackTags FAILED"
                    )
                }
            }
        }
        return tags
    }

    /**
     * Mirrors addTrackTags. After removal, the cache is rebuilt from the server's full list rather
     * than by deleting rows locally.
     */
    private fun removeTrackTags(trackToken: String, tagsList: Array<TrackTag>, sourceType: String = "Sdk"): Array<TrackTag> {
        val token = checkToken(deviceId)
        tagsList.forEach {
            it.type = sourceType
        }
        val response = restApi.removeTrackTags(
            token,
            trackToken,
            ResponseAdapter.toTrackServerTags(tagsList)
        )
        val tags = ResponseAdapter.toTrackTags(response.trackTags)
        if (tags.isNotEmpty()) {
            if (stageDao.getTrackDbByTrackToken(trackToken, token) != null) {
                try {
                    getTrackTags(trackToken)
                } catch (ex: Exception) {
                    SdkLogger.sdkLogger?.error(
                        context,
                        ModulesPrefixes.CORE_API,
                        tag,
                        "removeTrackTags getTrackTags FAILED"
                    )
                }
            }
        }
        return tags
    }

    /**
     * Checking required permissions, GPS availability and battery optimization for SDK
     *
     * @return true if all permissions are granted, otherwise false
     */
    fun isAllRequiredPermissionsAndSensorsGranted(): Boolean {
        // Fine location is always required. API levels above P (29 and later) also require
        // background location and activity recognition. Example: on API 28 only fine location is
        // checked.
        val permissions = arrayListOf<String>()
        permissions.add("android.permission.ACCESS_FINE_LOCATION")

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            permissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
            permissions.add("android.permission.ACTIVITY_RECOGNITION")
        }

        val result = ContextUtils.checkPermissions(context, *permissions.toTypedArray())
        val resultParsed =
            result.filter {
                !it.second
            }

        return if (resultParsed.isNullOrEmpty()) {
            // Holds LocationUtils.isGpsAvailable; false makes the whole check fail even with every
            // permission granted.
            val powerSavingAvailable = LocationUtils.isGpsAvailable(context)
            if(powerSavingAvailable) {
                // The result is negated: a battery-optimized app reports false.
                !BatteryUtils.checkBatteryOptimized(context)
            } else false
        } else false
    }

    /**
     * Same permission and battery checks as the method above, without the GPS availability test.
     */
    fun isAllRequiredPermissionsGranted(): Boolean {
        val permissions = arrayListOf<String>()
        permissions.add("android.permission.ACCESS_FINE_LOCATION")

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            permissions.add("android.permission.ACCESS_BACKGROUND_LOCATION")
            permissions.add("android.permission.ACTIVITY_RECOGNITION")
        }

        val result = ContextUtils.checkPermissions(context, *permissions.toTypedArray())
        val resultParsed =
            result.filter {
                !it.second
            }

        return if (resultParsed.isNullOrEmpty()) {
            !BatteryUtils.checkBatteryOptimized(context)
        } else false
    }

    /**
     * Check if need to show dialog to workaround manufacture settings - power saving,
     * autostart and notifications
     *
     * @return true if any of these settings should be shown, otherwise false
     */
    fun isManufactureSettingsNeedToBeShown(): Boolean {
        // Each of the three screens counts when KillerManager supports its action, has an intent
        // for it, and the screen was not marked as shown. Power saving also counts again after
        // being shown, as long as the app is still battery-optimized.
        val isBatteryOptimized =
            BatteryUtils.checkBatteryOptimized(context)

        val isPowerManagementSettingsShown = sdkSettings.powerManagementSettingsShown
        val isAutoStartSettingsShown = sdkSettings.autostartSettingsShown
        val isNotificationSettingsShown = sdkSettings.notificationSettingsShown

        val powerSavingSettingsIntent = KillerManager.getIntentFromAction(
            context,
            KillerManager.Actions.ACTION_POWERSAVING
        )
        val autoStartSettingsIntent = KillerManager.getIntentFromAction(
            context,
            KillerManager.Actions.ACTION_AUTOSTART
        )
        val notificationSettingsIntent = KillerManager.getIntentFromAction(
            context,
            KillerManager.Actions.ACTION_NOTIFICATIONS
        )

        // Example: already shown but still optimized, with the action and intent available, gives
        // true.
        val powerSavingSettingsAvailable = KillerManager.isActionAvailable(
            context,
            KillerManager.Actions.ACTION_POWERSAVING
        ) && powerSavingSettingsIntent != null && (!isPowerManagementSettingsShown || isBatteryOptimized)

        val autoStartSettingsAvailable = KillerManager.isActionAvailable(
            context,
            KillerManager.Actions.ACTION_AUTOSTART
        ) && autoStartSettingsIntent != null && !isAutoStartSettingsShown
        val notificationSettingsAvailable = KillerManager.isActionAvailable(
            context,
            KillerManager.Actions.ACTION_NOTIFICATIONS
        ) && notificationSettingsIntent != null && !isNotificationSettingsShown

        // Logs the detected device and each intermediate value to help trace why a screen was or
        // was not offered.
        SdkLogger.sdkLogger?.info(
            context,
            ModulesPrefixes.PERMISSIONS,
            tag,
            "device = ${DevicesManager.getDevice()}"
        )

        SdkLogger.sdkLogger?.info(
            context,
            ModulesPrefixes.PERMISSIONS,
            tag,
            "powerSavingSettingsIntent = $powerSavingSettingsIntent"
        )
        SdkLogger.sdkLogger?.info(
            context,
            ModulesPrefixes.PERMISSIONS,
            tag,
            "autoStartSettingsIntent = $autoStartSettingsIntent"
        )
        SdkLogger.sdkLogger?.info(
            context,
            ModulesPrefixes.PERMISSIONS,
            tag,
            "notificationSettingsIntent = $notificationSettingsIntent"
        )

        SdkLogger.sdkLogger?.info(
            context,
            ModulesPrefixes.PERMISSIONS,
            tag,
            "powerSavingSettingsAvailable = $powerSavingSettingsAvailable"
        )
        SdkLogger.sdkLogger?.info(
            context,
            ModulesPrefixes.PERMISSIONS,
            tag,
            "autoStartSettingsAvailable = $autoStartSettingsAvailable"
        )
        SdkLogger.sdkLogger?.info(
            context,
            ModulesPrefixes.PERMISSIONS,
            tag,
            "notificationSettingsAvailable = $notificationSettingsAvailable"
        )

        // True if any one of the three screens qualifies.
        return powerSavingSettingsAvailable || autoStartSettingsAvailable || notificationSettingsAvailable
    }

    /**
     * Shares the instance monitor with the getter, the intent methods and initElmManager, so a
     * reader never sees a half-set listener.
     */
    @Synchronized
    fun setLocationListener(listener: LocationListener?) {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "setLocationListener to $listener")
        this.locationListener = listener
    }

    @Synchronized
    fun getLocationListener() = locationListener

    @Synchronized
    fun registerLocationListenerIntent(intent: Intent) {
        sdkSettings.executeTransaction {
            sdkSettings.setLocationListenerIntent(intent)
        }
    }

    @Synchronized
    fun unregisterLocationListenerIntent() {
        sdkSettings.executeTransaction {
            sdkSettings.clearLocationListenerIntent()
        }
    }

    @Synchronized
    fun registerDeprecatedSdkIntent(intent: Intent) {
        sdkSettings.executeTransaction {
            sdkSettings.setDeprecatedIntent(intent)
        }
    }

    @Synchronized
    fun unregisterDeprecatedSdkIntent() {
        sdkSettings.executeTransaction {
            sdkSettings.clearDeprecatedIntent()
        }
    }

    @Synchronized
    fun registerSpeedViolationsIntent(intent: Intent) {
        sdkSettings.executeTransaction {
            sdkSettings.setSpeedViolationIntent(intent)
        }
    }

    @Synchronized
    fun unregisterSpeedViolationsIntent() {
        sdkSettings.executeTransaction {
            sdkSettings.clearSpeedViolationIntent()
        }
    }
}
