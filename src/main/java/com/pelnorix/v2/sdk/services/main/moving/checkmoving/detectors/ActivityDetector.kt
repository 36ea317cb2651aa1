/*
 * Decides whether the device has started moving away from a parking location, using two
 * alternating phases driven by one Handler on the given looper. In the recognition phase, the
 * first activity update that looks like moving starts a 10-second wait, and only a non-moving
 * update cancels that wait. When the wait ends, recognition is dropped and high-accuracy fused
 * locations are requested for up to one minute. An accurate fix far enough from the parking spot
 * at enough speed invokes the result block and stops the detector. If the minute passes first, GPS
 * is dropped and recognition resumes.
 */
package com.pelnorix.v2.sdk.services.main.moving.checkmoving.detectors

import android.content.BroadcastReceiver
import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.pelnorix.v2.sdk.utils.ActivityRecognitionUtils
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes.CORE
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger.sdkLogger
import java.util.concurrent.TimeUnit

class ActivityDetector(val context: Context, val looper: Looper) {
    private val tag = ActivityDetector::class.java.simpleName
    /**
     * Created in requestStartMoving, and also used as the looper for location callbacks, so
     * timeouts and fixes are handled on one thread.
     */
    private lateinit var handler: Handler
    private var task: Task<Void>? = null
    private lateinit var activityRecognitionClient: ActivityRecognitionClient
    private lateinit var activityUpdatesReceiver: BroadcastReceiver
    var isRecognitionRegistered = false
        private set
    var isGpsCheckRegistered = false
        private set
    private lateinit var fusedClient: FusedLocationProviderClient
    var isRunning = false
        private set
    private lateinit var parkingLocation: Location
    /**
     * These defaults are replaced by requestStartMoving before any check reads them, while
     * drivingThreshold is never reassigned in this class.
     */
    private var parkingRadius: Int = 100
    private var stillThreshold: Int = 80
    private lateinit var resultBlock: () -> Unit
    private var drivingThreshold: Int = 70
    /**
     * True from the first moving activity update until the recognition timeout fires or a
     * non-moving update cancels it.
     */
    private var isMovingSuspicion = false

    companion object {
        /**
         * The two what codes only need to differ so that onNewMessageWhat can tell the timeouts
         * apart.
         */
        val recognitionSuspicionTimeoutMs = TimeUnit.SECONDS.toMillis(10)
        val msgRecognitionTimeout = 200001
        val gpsSuspicionTimeoutMs = TimeUnit.MINUTES.toMillis(1)
        val msgGpsTimeout = 200002
        /**
         * Speeds are in metres per second and compared with Location.speed, and
         * minLocationAccuracy is compared with Location.accuracy, in metres.
         */
        const val minSpeedFirst = 2.5f
        const val minSpeedSecond = 5.55f
        val minLocationAccuracy = 30
    }

    fun requestStartMoving(
            parkingLocation: Location,
            parkingRadius: Int,
            stillThreshold: Int,
            resultBlock: () -> Unit) {
        if (!isRunning) {
            sdkLogger?.info(context, CORE, tag, "requestStartMoving")
            this.activityRecognitionClient = ActivityRecognition.getClient(context)
            this.parkingLocation = parkingLocation
            this.parkingRadius = parkingRadius
            this.stillThreshold = stillThreshold
            this.resultBlock = resultBlock
            handler = object : Handler(looper) {
                override fun handleMessage(msg: Message?) {
                    super.handleMessage(msg)
                    msg?.let {
                        onNewMessageWhat(it.what)
                    }
                }
            }
            isRunning = true
            // Every run begins in the recognition phase, and GPS is only requested after a
            // recognition timeout.
            registerRecognition()
        } else {
            sdkLogger?.warn(context, CORE, tag, "requestStartMoving ignored, running=$isRunning")
        }
    }

    private fun onNewMessageWhat(what: Int) {
        if (what == msgRecognitionTimeout) {
            sdkLogger?.info(context, CORE, tag, "Walking > 10 sec, run GPS checker")
            // Cleared so that when recognition resumes after a GPS timeout, the next moving update
            // starts a new 10-second wait.
            if (isMovingSuspicion) isMovingSuspicion = false
            onRecognitionTimeout()
        } else if (what == msgGpsTimeout) {
            sdkLogger?.info(context, CORE, tag, "Gps case timeout")
            onGpsTimeout()
        }
    }

    // No confirming location within the GPS window: fall back to activity recognition
    private fun onGpsTimeout() {
        unregisterFusedClient()
        registerRecognition()
    }

    // Moving activity lasted long enough: switch from recognition to GPS checking
    private fun onRecognitionTimeout() {
        unregisterRecognition()
        // The one-minute window is scheduled before updates are requested, and onNewLocation
        // removes it once movement is confirmed.
        handler.sendEmptyMessageDelayed(msgGpsTimeout, gpsSuspicionTimeoutMs)
        registerFusedClient()
    }

    private fun registerFusedClient() {
        // Guarded so a second call adds no duplicate location request, and nothing is requested
        // once the detector has stopped.
        if (!isGpsCheckRegistered && isRunning) {
            fusedClient = LocationServices.getFusedLocationProviderClient(context)
            val locationRequest = LocationUtils.createFusedRequest(LocationRequest.PRIORITY_HIGH_ACCURACY, 1, 0, 0f)
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, handler.looper)
            isGpsCheckRegistered = true
        }
    }

    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)
            locationResult?.let {
                onNewLocation(it.lastLocation)
            }
        }
    }

    private fun unregisterFusedClient() {
        if (isGpsCheckRegistered) {
            fusedClient.removeLocationUpdates(locationCallback)
            isGpsCheckRegistered = false
        }
    }

    fun onNewLocation(location: Location) {
        // Drops fixes delivered while the detector is stopped or outside the GPS phase.
        if (!isRunning || !isGpsCheckRegistered) {
            sdkLogger?.warn(context, CORE, tag, "onNewLocation ignored, running=$isRunning, isGpsCheckRegistered=$isGpsCheckRegistered")
            return
        }
        // Accuracy must be reported and below 30 m; otherwise the fix is only logged and the GPS
        // window keeps running.
        val accuracyCase = location.accuracy < minLocationAccuracy
        if (location.hasAccuracy() && accuracyCase) {
            val distanceDistToParking = LocationUtils.defineDistance(location, parkingLocation)
            val parkingCase = distanceDistToParking > parkingRadius
            val parkingHalfCase = distanceDistToParking > parkingRadius / 2f
            // Moving is confirmed by a lower speed outside the parking radius or a higher speed outside half of it
            val speedAndParkingCase = location.hasSpeed() && location.speed >= minSpeedFirst && parkingCase
            val speedAndHalfParkingCase = location.hasSpeed() && location.speed >= minSpeedSecond && parkingHalfCase

            // With parkingRadius 100, a fix 70 m away at 6 m/s passes the second test (70 > 50 and
            // 6 >= 5.55). A fix 70 m away at 3 m/s fails both tests, and one 120 m away at 3 m/s
            // passes the first.
            if (speedAndParkingCase || speedAndHalfParkingCase) {
                handler.removeMessages(msgGpsTimeout)
                val speedAcc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) location.speedAccuracyMetersPerSecond else 0f
                sdkLogger?.info(context, CORE, tag, "Good case: speedAndParkingCase $speedAndParkingCase, speedAndHalfParkingCase $speedAndHalfParkingCase " +
                        "(current distance = $distanceDistToParking m ? parkingRadius = $parkingRadius m), hasSpeed" +
                        location.hasSpeed() + ", speedCase(speed = ${location.speed} m/sec, minSpeedFirst $minSpeedFirst m/s, minSpeedSecond $minSpeedSecond m/s), " +
                        "speedAcc=$speedAcc, lat=${location.latitude}, lon=${location.longitude}")
                // When the block comes from MovingReceiver, it calls cancelRequest, which still
                // sees isRunning true and so clears recognition, GPS and all handler messages
                // before the next lines run.
                resultBlock.invoke()
                // Set after the block runs, and unregisterFusedClient does not check isRunning, so
                // updates are still removed if the block did not remove them.
                isRunning = false
                unregisterFusedClient()
            } else {
                sdkLogger?.info(context, CORE, tag, "Bad case: parkingCase=$parkingCase($distanceDistToParking > $parkingRadius), " +
                        "speedCase: hasSpeed=${location.hasSpeed()}, speedCase={$speedAndHalfParkingCase}(${location.speed} >= 5.55), " +
                        "lat=${location.latitude}, lon=${location.longitude}")
            }
        } else {
            sdkLogger?.info(context, CORE, tag, "Bad accuracy case: hasAccuracy=${location.hasAccuracy()}, accuracyCase=$accuracyCase(${location.accuracy} < $minLocationAccuracy), " +
                    "lat=${location.latitude}, lon=${location.longitude}")
        }
    }

    private fun registerRecognition() {
        // Same guard as registerFusedClient; the returned pair keeps the receiver that
        // unregisterRecognition needs later.
        if (!isRecognitionRegistered && isRunning) {
            val pair = ActivityRecognitionUtils.registerRecognition(context, activityRecognitionClient, handler.looper,
                    updatesBlock = {
                        onActivityUpdates(it.toMutableMap())
                    })
            this.task = pair.first
            this.activityUpdatesReceiver = pair.second
            this.isRecognitionRegistered = true
        }
    }

    fun onActivityUpdates(result: MutableMap<Int, Int>) {
        if (!isRunning || !isRecognitionRegistered) {
            return
        }
        sdkLogger?.info(context, CORE, tag, result.toSortedMap().toString())
        val isMovingActivity = isMovingActivity(result)

        // Only transitions act. The first moving update starts the 10-second timer and a
        // non-moving update cancels it. Repeated moving updates fall to the last branch without
        // restarting the timer, so the wait counts from the first one.
        if (isMovingSuspicion && !isMovingActivity) {
            sdkLogger?.info(context, CORE, tag, "cancel pending GPS checker (less 10sec)")
            isMovingSuspicion = false
            handler.removeMessages(msgRecognitionTimeout)
        } else if (!isMovingSuspicion && isMovingActivity) {
            sdkLogger?.info(context, CORE, tag, "adding pending GPS checker (waiting 10 secs till run...)")
            isMovingSuspicion = true
            handler.sendEmptyMessageDelayed(msgRecognitionTimeout, recognitionSuspicionTimeoutMs)
        } else {
            sdkLogger?.info(context, CORE, tag, "Bad activity case")
        }
    }

    // Moving when "still" is missing or below its threshold, or "in vehicle" exceeds its threshold
    private fun isMovingActivity(result: MutableMap<Int, Int>): Boolean {
        // With stillThreshold 80, STILL 90 with IN_VEHICLE 75 counts as moving through the vehicle
        // test, STILL 90 alone does not, and an update with no STILL entry always counts as
        // moving.
        val stillConfidence = result[DetectedActivity.STILL]
        val vehicleConfidence = result[DetectedActivity.IN_VEHICLE]
        return (stillConfidence == null || stillConfidence < stillThreshold) ||
                (vehicleConfidence != null && vehicleConfidence > drivingThreshold)
    }

    private fun unregisterRecognition() {
        // cancelRequest calls this before clearing isRunning, because this guard needs isRunning
        // to be true.
        if (isRunning && isRecognitionRegistered) {
            ActivityRecognitionUtils.unregisterRecognition(context, activityUpdatesReceiver)
            isRecognitionRegistered = false
        }
    }

    fun cancelRequest() {
        if (isRunning) {
            unregisterRecognition()
            unregisterFusedClient()
            // Removes any pending recognition or GPS timeout so that neither fires after
            // cancellation.
            handler.removeCallbacksAndMessages(null)
            isRunning = false
        }
    }

    private fun activityFromType(type: Int): String {
        return when (type) {
            DetectedActivity.IN_VEHICLE -> "IN_VEHICLE"
            DetectedActivity.ON_BICYCLE -> "ON_BICYCLE"
            DetectedActivity.ON_FOOT -> "ON_FOOT"
            DetectedActivity.RUNNING -> "RUNNING"
            DetectedActivity.STILL -> "STILL"
            DetectedActivity.TILTING -> "TILTING"
            DetectedActivity.WALKING -> "WALKING"
            else -> "UNKNOWN"
        }
    }

}
