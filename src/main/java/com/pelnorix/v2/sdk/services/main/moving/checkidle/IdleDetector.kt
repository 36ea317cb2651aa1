/*
 * Watches fused location fixes and reports through one callback when the device looks stopped,
 * stays too slow or too fast, or its wall clock jumps. requestUpdate stores the timeouts and
 * callback, starts high-accuracy updates and arms a no-movement timer. Each accepted fix is posted
 * as a message and handled on this handler's looper. Fixes that move far enough re-arm the
 * no-movement timer, and speed thresholds arm or clear separate slow and fast timers. Whichever
 * timer fires first, or a detected clock jump, calls finish, which cancels everything before
 * invoking the callback with a reason string.
 */
package com.pelnorix.v2.sdk.services.main.moving.checkidle

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.services.HeartbeatsController
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger
import java.util.concurrent.TimeUnit

/**
 * Extends Handler so that delayed messages on the given looper act as the timers, with the
 * companion's message codes selecting the branch in onNewMessageWhat.
 */
internal class IdleDetector(val context: Context, looper: Looper) : Handler(looper) {
    private val tag = IdleDetector::class.java.simpleName
    /**
     * Gates every entry point: true only between a requestUpdate and the next cancelRequest.
     */
    var isRegistered = false
        private set
    private var idleTimeoutMs: Long = 0
    private var slowTimeoutMs: Long = 0
    private var fastTimeoutMs: Long = 0
    private var idleDistanceMeters = 100f
    /**
     * Assigned only by requestUpdate.
     */
    private lateinit var idleBlock: (stopReason: String) -> Unit
    private lateinit var fusedClient: FusedLocationProviderClient
    /**
     * Anchor for the idle-distance check. lastKnownLocation below is instead the previous accepted
     * fix, used for speed.
     */
    private var lastCheckLocation: Location? = null
    private var isSlowTimerRegistered = false
    private var isFastTimerRegistered = false
    /**
     * Wall-clock seconds of the latest request or incoming fix, used both to detect clock jumps
     * and as the time handed to proceedSpeed.
     */
    private var prevTimeInSecUTC: Long = 0
    private var lastKnownLocation: Location? = null

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        onNewMessageWhat(msg)
    }
    /**
     * Only the last location of each delivered batch is used.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            super.onLocationResult(locationResult)
            if (locationResult != null) {
                onNewLocation(locationResult.lastLocation)
            }
        }
    }

    /**
     * slowTimeout and fastTimeout default to the current fields, so the init values (4 and 2
     * minutes) or the previous request's values carry over. A call while already registered is
     * ignored entirely, including its new callback.
     */
    fun requestUpdate(
        idleTimeMs: Long,
        idleDistanceMeters: Float,
        slowTimeout: Long = slowTimeoutMs,
        fastTimeout: Long = fastTimeoutMs,
        idleBlock: (stopReason: String) -> Unit,
    ) {
        if (!isRegistered) {
            (SdkLogger.sdkLogger)?.info(
                context,
                ModulesPrefixes.CORE,
                tag,
                "requestUpdate"
            )
            this.idleBlock = idleBlock
            idleTimeoutMs = idleTimeMs
            slowTimeoutMs = slowTimeout
            fastTimeoutMs = fastTimeout
            this.idleDistanceMeters = idleDistanceMeters
            // A new client is made per request, and cancelRequest removes updates from this same
            // instance.
            fusedClient = FusedLocationProviderClient(context)

            val networkProviderRequest =
                LocationUtils.createFusedRequest(LocationRequest.PRIORITY_HIGH_ACCURACY, 1, 1, 0f)
            fusedClient.requestLocationUpdates(networkProviderRequest, locationCallback, looper)


            // Fires GpsTimeout unless some fix lands at least idleDistanceMeters from the anchor
            // first. Neither saved location is reset by cancelRequest, so after a new request the
            // first fix is measured against the previous run's anchor.
            sendEmptyMessageDelayed(msgLocationTimeout, idleTimeMs)
            prevTimeInSecUTC = System.currentTimeMillis() / 1000
            SdkLogger.sdkLogger?.info(
                context,
                ModulesPrefixes.CORE,
                tag,
                "tickTimestamp requestUpdate prevTimeInSecUTC=$prevTimeInSecUTC"
            )
            isRegistered = true
        } else {
            (SdkLogger.sdkLogger)?.warn(
                context,
                ModulesPrefixes.CORE,
                tag,
                "requestUpdate ignored, isRegistered=${isRegistered}"
            )
        }
    }

    fun cancelRequest() {
        if (isRegistered) {
            // A null token clears all pending timers and any queued fixes at once.
            removeCallbacksAndMessages(null)
            fusedClient.removeLocationUpdates(locationCallback)
            isRegistered = false
            isFastTimerRegistered = false
            isSlowTimerRegistered = false
        }
    }

    private fun onNewMessageWhat(msg: Message) {
        if (isRegistered) {
            when {
                // Wall clock jumped, so the system-clock broadcast goes out before stopping.
                msg.what == msgTickTimestampError -> {
                    context.sendBroadcast(Intent(HeartbeatsController.SYSTEM_CLOCK_CHANGED_ACTION))
                    finish(SdkHandlerQueue.StopReasons.TickTimestampError.value)
                }
                msg.what == msgNewLocation -> {
                    val location = msg.obj as Location
                    if (lastKnownLocation != null) {
                        // By now prevTimeInSecUTC already holds the time this fix arrived, since
                        // onNewLocation updates it before posting.
                        LocationUtils.proceedSpeed(
                            context,
                            lastKnownLocation!!,
                            location,
                            prevTimeInSecUTC * 1000,
                            tag
                        )
                    }
                    lastKnownLocation = location
                    // With 100 m, a fix 60 m from the anchor leaves the timer running, while one
                    // 120 m away becomes the new anchor and restarts the full idle timeout.
                    if (this.lastCheckLocation == null || LocationUtils.defineDistance(
                            lastCheckLocation!!,
                            location
                        ) >= idleDistanceMeters
                    ) {
                        lastCheckLocation = location
                        SdkLogger.sdkLogger?.info(
                            context,
                            ModulesPrefixes.CORE,
                            tag,
                            "onNewMessageWhat=msgNewLocation ($location)"
                        )
                        removeMessages(msgLocationTimeout)
                        sendEmptyMessageDelayed(msgLocationTimeout, idleTimeoutMs)
                    }

                    // Without a speed, Location.speed reads 0, so such a fix counts as slow below.
                    if (!location.hasSpeed()) {
                        SdkLogger.sdkLogger?.info(
                            context,
                            ModulesPrefixes.CORE,
                            tag,
                            "location don't have a speed"
                        )
                    }

                    // Armed only on the first slow fix and never restarted by later slow ones,
                    // while any faster fix clears it, so LowSpeedTimeout needs slowTimeoutMs of
                    // uninterrupted slow fixes.
                    if (location.speed <= slowSpeed && !isSlowTimerRegistered) {
                        isSlowTimerRegistered = true
                        sendEmptyMessageDelayed(msgToSlowTimeout, slowTimeoutMs)
                    } else if (location.speed > slowSpeed && isSlowTimerRegistered) {
                        isSlowTimerRegistered = false
                        removeMessages(msgToSlowTimeout)
                    }
                    // Same pattern as the slow timer: it fires only if every fix stays at or above
                    // fastSpeed for fastTimeoutMs.
                    if (location.speed >= fastSpeed && !isFastTimerRegistered) {
                        isFastTimerRegistered = true
                        sendEmptyMessageDelayed(msgToFastTimeout, fastTimeoutMs)
                    } else if (location.speed < fastSpeed && isFastTimerRegistered) {
                        isFastTimerRegistered = false
                        removeMessages(msgToFastTimeout)
                    }

                }
                msg.what == msgLocationTimeout -> finish(SdkHandlerQueue.StopReasons.GpsTimeout.value)
                msg.what == msgToFastTimeout -> finish(SdkHandlerQueue.StopReasons.HighSpeedTimeout.value)
                msg.what == msgToSlowTimeout -> finish(SdkHandlerQueue.StopReasons.LowSpeedTimeout.value)
                else -> {
                    // ignore
                }
            }
        }
    }

    /**
     * Cancelling first drops pending messages and clears isRegistered, so the callback may start a
     * fresh requestUpdate.
     */
    internal fun finish(reason: String) {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, reason)
        cancelRequest()
        idleBlock(reason)
    }

    fun onNewLocation(location: Location) {
        if (isRegistered) {
            SdkLogger.sdkLogger?.info(
                context,
                ModulesPrefixes.CORE,
                tag,
                "onNewLocation, location=" + location
            )
            checkSystemTimeChanges()
            // Fixes with no accuracy or a radius up to 50 m pass; an 80 m fix is dropped, yet the
            // clock check above has already advanced prevTimeInSecUTC.
            if (!location.hasAccuracy() || location.accuracy <= 50) {
                sendMessage(Message.obtain(this, msgNewLocation, location))
            } else {
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "Bad location accuracy: ${location.accuracy}")
            }
        } else {
            (SdkLogger.sdkLogger)?.info(
                context,
                ModulesPrefixes.CORE,
                tag,
                "onNewLocation ignored, isRegistered=${isRegistered}"
            )
        }
    }

    /**
     * Flags an error if the clock went backwards or the gap since the previous fix exceeds
     * slowTimeoutMs; with the 4-minute default, fixes more than 240 s apart trigger it.
     */
    private fun checkSystemTimeChanges() {
        val tickTimestampSec = System.currentTimeMillis() / 1000
        val maxEventInterval = slowTimeoutMs
        if (tickTimestampSec < prevTimeInSecUTC ||  tickTimestampSec - prevTimeInSecUTC > TimeUnit.MILLISECONDS.toSeconds(
                maxEventInterval
            )
        ) {
            sendEmptyMessage(msgTickTimestampError)
        }
        prevTimeInSecUTC = tickTimestampSec

    }

    /**
     * Speeds are compared against Location.speed in metres per second. Both thresholds are mutable
     * and shared by every instance.
     */
    companion object {
        val msgNewLocation = 201
        val msgNewSpeedLocation = 202
        val msgLocationTimeout = 203
        val msgToSlowTimeout = 204
        val msgToFastTimeout = 205
        val msgTickTimestampError = 206
        var slowSpeed = 2.5f
        var fastSpeed = 69.4444f
    }

    /**
     * idleTimeoutMs is always overwritten by requestUpdate, while the other two persist as
     * parameter defaults.
     */
    init {
        slowTimeoutMs = TimeUnit.MINUTES.toMillis(4)
        fastTimeoutMs = TimeUnit.MINUTES.toMillis(2)
        idleTimeoutMs = TimeUnit.MINUTES.toMillis(5)
    }
}
