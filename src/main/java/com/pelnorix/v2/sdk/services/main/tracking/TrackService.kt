/*
 * Runs location, sensor and speed tracking as an Android foreground service whose lifetime bounds
 * one tracking session. onCreate posts the notification, loads settings and builds one background
 * looper that the real-time, speed-limit and sensor controllers share. It then builds the location
 * request controller and hands it the real-time, recorder, speed-limit and sensor controllers as
 * location listeners, so each fix reaches all four. Setup order matters: the recorder sets
 * logFileName before the sensor controller reads it, and all four listeners must exist before the
 * location controller is built. onDestroy stops and releases each controller, then quits the
 * shared looper.
 */
package com.pelnorix.v2.sdk.services.main.tracking

import android.content.Intent
import android.os.IBinder
import android.os.Looper
import com.google.android.gms.location.LocationListener
import com.pelnorix.android.tracking.utils.Utils
import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.change_receivers.SpeedViolationsReceiver
import com.pelnorix.v2.sdk.services.ForegroundService
import com.pelnorix.v2.sdk.services.main.tracking.realtime.RealTimeTrackingController
import com.pelnorix.v2.sdk.services.main.tracking.speedlimit.SpeedLimitController
import com.pelnorix.v2.sdk.services.main.tracking.trackrecorder.TrackRecorderController
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.DateUtils
import com.pelnorix.v2.sdk.utils.HandlerUtils
import com.pelnorix.v2.sdk.utils.SdkNotificationUtils
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

class TrackService : ForegroundService() {

    private val tag = TrackService::class.java.simpleName

    /**
     * Stays empty until initTrackRecorder builds it; initSensorsRequests passes it on, so the
     * recorder must be set up first.
     */
    private var logFileName: String = ""

    /**
     * Created in onCreate and quit in onDestroy; once quit, the controllers built on it get no
     * more callbacks.
     */
    lateinit var looper: Looper
    internal var settings: SdkSettings? = null
    internal var rttController: RealTimeTrackingController? = null
    internal var sensorsController: TrackSensorsController? = null
    internal var trackRecorderController: TrackRecorderController? = null
    internal var trackLocationRequestController: TrackLocationRequestController? = null
    internal var speedLimitController: SpeedLimitController? = null

    override fun onCreate() {
        super.onCreate()
        SdkLogger.sdkLogger?.info(
            this,
            com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes.CORE,
            tag,
            "service created"
        )
        // The foreground notification is started before any controller is built.
        initForegroundNotification()
        settings = SdkSettings(this)

        val sdkQueue = TrackingApi.getInstance().getQueue()
        looper = HandlerUtils.createLooper("track processing looper")
        // Must run before initLocationRequestsController, which non-null-asserts rttController.
        initRealTimeLocationController(
            settings = settings!!,
            looper = looper,
            sdkQueue = sdkQueue
        )
        initTrackRecorder(settings!!, sdkQueue)
        initSpeedLimitController(looper, settings!!.speedLimit, settings!!.speedLimitTimeoutMs)
        initSensorsRequests(looper)
        // Every controller passed here must already be non-null, or the `!!` throws while the
        // service is being created.
        initLocationRequestsController(
            rttController!!,
            trackRecorderController!!,
            speedLimitController!!,
            sensorsController!!
        )
    }

    /**
     * The instant limit is the configured limit plus 20, so a limit of 90 gives 110; the callback
     * fires with a time value and a location whenever SpeedLimitController reports a violation.
     */
    private fun initSpeedLimitController(looper: Looper, speedLimit: Float, speedTimeoutMs: Long) {
        speedLimitController = SpeedLimitController().apply {
            startChecking(
                this@TrackService, looper,
                speedLimit, settings!!, speedTimeoutMs,
                instantSpeedLimit = speedLimit + 20
            ) { l, location ->
                ContextUtils.sendLocalBroadcast(
                    this@TrackService,
                    Intent(SpeedViolationsReceiver.ACTION_SPEED_VIOLATION).apply {
                        // The local broadcast carries the configured limit, the callback's first
                        // argument as the date, the fix's coordinates and its speed in km/h, for
                        // example 25 m/s becomes 90.0.
                        putExtra(SpeedViolationsReceiver.EXTRAS_SPEED_LIMIT, speedLimit)
                        putExtra(SpeedViolationsReceiver.EXTRAS_DATE, l)
                        putExtra(SpeedViolationsReceiver.EXTRAS_LAT, location.latitude)
                        putExtra(SpeedViolationsReceiver.EXTRAS_LON, location.longitude)
                        // m/s to km/h
                        putExtra(
                            SpeedViolationsReceiver.EXTRAS_SPD,
                            (location.speed * 3.6).toFloat()
                        )
                    })
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        SdkLogger.sdkLogger?.info(
            this,
            com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes.CORE,
            tag,
            "onStartCommand"
        )
        // Runs on every start request, including repeated starts of an already running service.
        onForegroundCalled(applicationContext, TrackService::class.java)
        return super.onStartCommand(intent, flags, startId)
    }

    private fun initSensorsRequests(looper: Looper) {
        //do not need to override settings here - we've loaded it during the service start
        val isHfEnabled = settings!!.isHfFeatureEnabled
        // Each sensor sample is forwarded to the recorder; the safe call drops samples once
        // onDestroy has nulled trackRecorderController.
        sensorsController = TrackSensorsController(this, looper, logFileName, isHfEnabled) {
                value1, value2, time ->
            trackRecorderController?.invoke(value1, value2, time)
        }
        // Gyroscope and accelerometer rates are taken from the settings loaded in onCreate.
        sensorsController?.start(
            gyroRateInHz = settings!!.gyroRateInHz,
            accelerometerRateInHz = settings!!.accelerometerRateInHz
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The location controller is stopped first, before the controllers it feeds are released.
        removeLocationRequestController()
        removeSensorsController()
        removeTrackRecordingController()
        removeRttController()
        removeSpeedLimitController()
        // Quit only after every controller that runs on this looper has been stopped.
        HandlerUtils.quitLooper(looper)
        settings = null

        SdkLogger.sdkLogger?.info(
            this,
            com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes.CORE,
            tag,
            "service destroyed"
        )
        // Passing true also removes the foreground notification.
        stopForeground(true)
    }

    /**
     * Binding is not supported, so clients can only start and stop this service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun initForegroundNotification() {
        SdkLogger.sdkLogger?.info(
            this,
            com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes.CORE,
            tag,
            "createOrUpdateNotification"
        )
        startForeground(
            SdkNotificationUtils.SDK_FOREGROUND_SERVICE_ID,
            SdkNotificationUtils.createOrUpdateNotification(this)
        )
    }

    private fun initTrackRecorder(settings: SdkSettings, sdkQueue: SdkHandlerQueue) {
        val deviceId = settings.deviceId
        val startTime = System.currentTimeMillis()
        // Device name, app version, start date and the GPS, gyro and accelerometer rates are
        // joined into one name, and every space becomes an underscore; with device "Pixel 7",
        // version 1.2 and rates 1, 50 and 50 it becomes
        // Pixel_7_1.2_start_<date>_GpsHz_1_GyroHz_50_AccHz_50.
        val date = DateUtils.format(startTime, DateUtils.logsDateFormat)
        val deviceName = Utils.getDeviceName()

        val appVersion = Utils.getAppVersion(applicationContext)
        var fileName = "${deviceName}_${appVersion}"
        fileName += "_start_${date}"
        fileName += "_GpsHz_${settings.gpsIntervalInHz}"
        fileName += "_GyroHz_${settings.gyroRateInHz}"
        fileName += "_AccHz_${settings.accelerometerRateInHz}"
        logFileName = fileName.replace(" ","_")

        // The recorder gets the same logFileName the sensor controller receives later.
        trackRecorderController = TrackRecorderController(
            this, deviceId, sdkQueue, settings, logFileName, isHfOn = settings.isHfFeatureEnabled,
            trackStartTime = System.currentTimeMillis()
        )
        // Lets the recorder follow changes to the SDK settings during the session.
        trackRecorderController?.registerSdkSettingListener()
    }

    private fun initLocationRequestsController(vararg locationListener: LocationListener) {
        SdkLogger.sdkLogger?.info(
            this,
            com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes.CORE,
            tag,
            "called initLocationRequestsController()"
        )
        // Location updates run on a separate looper of their own, not on the shared processing
        // looper.
        trackLocationRequestController = TrackLocationRequestController(
            this,
            HandlerUtils.createLooper("tracking looper"),
            SdkSettings.TRACKING_LOCATION_ACCURACY_METERS,
            locationListeners = *locationListener
        )
        // The HF flag and both GPS rates come from the settings; the fastest-interval value is
        // passed separately from the normal interval.
        trackLocationRequestController?.start(
            isHfOn = settings!!.isHfFeatureEnabled,
            gpsIntervalInHz = settings!!.gpsIntervalInHz,
            gpsFastestIntervalInHz = settings!!.gpsFastestIntervalInHz
        )
    }

    private fun initRealTimeLocationController(
        settings: SdkSettings,
        looper: Looper,
        sdkQueue: SdkHandlerQueue
    ) {
        SdkLogger.sdkLogger?.info(
            this,
            com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes.CORE,
            tag,
            "called initRealTimeLocationController()"
        )
        rttController = RealTimeTrackingController(
            this, looper, settings, sdkQueue
        )
        // Real-time updates are requested right away, during onCreate.
        rttController!!.requestRealTimeUpdates()
    }

    private fun removeLocationRequestController() {
        // Assumes onCreate built this controller; the `!!` throws if it is null.
        trackLocationRequestController!!.stop()
        trackLocationRequestController = null
    }

    private fun removeSensorsController() {
        sensorsController!!.stop()
        sensorsController = null
    }

    private fun removeRttController() {
        rttController!!.cancelUpdates()
        rttController = null
    }

    private fun removeTrackRecordingController() {
        // Uses a safe call, so it does nothing when the recorder was never created.
        trackRecorderController?.onStop()
        trackRecorderController = null
    }

    private fun removeSpeedLimitController() {
        speedLimitController?.stopChecking()
        speedLimitController = null
    }

}
