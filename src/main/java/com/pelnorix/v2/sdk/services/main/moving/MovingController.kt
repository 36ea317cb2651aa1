/*
 * Runs an automatic trip detection state machine: it looks for a parking location, then watches
 * for movement away from it, then watches for idle, and at each step queues tracker start or stop
 * requests on the SdkHandlerQueue. The controller is a Handler on the given looper, and setEnable
 * and forceStarted post their work to it. The on...Received methods are handed to LocationSeeker,
 * MovingReceiver and IdleDetector as callbacks, and they drive the next transition. Each state
 * other than STATE_UNDEFINED owns one pending helper request, which setState starts and
 * cancelCurrentState cancels. isRunning gates every transition.
 */
package com.pelnorix.v2.sdk.services.main.moving

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.SdkHandlerQueue.StartReasons
import com.pelnorix.v2.sdk.SdkHandlerQueue.StopReasons
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.services.main.moving.MovingController.MovingState.*
import com.pelnorix.v2.sdk.services.main.moving.checkidle.IdleDetector
import com.pelnorix.v2.sdk.services.main.moving.checkmoving.MovingReceiver
import com.pelnorix.v2.sdk.utils.HandlerUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger
import java.util.concurrent.TimeUnit

/**
 * enableTracking is used only for the initial setEnable call. enableAutoStart is kept, and after a
 * stop it decides whether the controller goes back to parking search or to STATE_UNDEFINED.
 */
internal class MovingController(
    val context: Context,
    looper: Looper,
    val queue: SdkHandlerQueue,
    enableTracking: Boolean,
    val enableAutoStart: Boolean,
    val stateChangeBlock: ((state: MovingState) -> Unit)? = null
) : Handler(looper) {
    private val tag = MovingController::class.java.simpleName

    /**
     * Current controller state
     */
    var state = MovingState.STATE_UNDEFINED
        private set

    private val parkingLocationSeeker = LocationSeeker(context)
    private val movingReceiver = MovingReceiver(context)
    private val idleDetector = IdleDetector(context, looper)

    /**
     * Stays false until the posted setEnable block runs. While it is false, setState does nothing,
     * so helper callbacks that arrive after a disable or quit cannot move the state.
     */
    internal var isRunning: Boolean = false
    /**
     * Read with !! in checkMovingActivity, so STATE_CHECK_MOVING is reached only through
     * onParkingLocationReceived, which sets this field first.
     */
    private var parkingLocation: Location? = null

    init {
        // setEnable posts its work, so the first transition runs on the looper after construction
        // finishes.
        setEnable(enableTracking, enableAutoStart)
    }

    /**
     * Changes state
     * @param toState New state
     */
    fun setState(toState: MovingState, notify: Boolean = true) {
        SdkLogger.sdkLogger?.info(context,
            ModulesPrefixes.CORE,
            tag,
            "setState($toState)"
        )

        // Both quit and the disable branch of setEnable call setState before clearing isRunning,
        // so their final STATE_UNDEFINED transition still gets through this check.
        if (!isRunning) {
            SdkLogger.sdkLogger?.warn(
                context,
                ModulesPrefixes.CORE,
                tag,
                "setState ignored, isRunning=$isRunning"
            )

            return
        }

        // Same-state calls return without starting a second helper request or notifying. For
        // example, setEnable(true, false) on a new controller asks for STATE_UNDEFINED, which is
        // already the state, so stateChangeBlock is not called.
        if (state == toState) return

        // The previous state's request is not cancelled here. Normal transitions come from that
        // helper's own callback, and forced jumps call cancelCurrentState first.
        when (toState) {
            STATE_FIND_PARKING_LOCATION -> findParkingLocation(::onParkingLocationReceived)
            STATE_CHECK_MOVING -> checkMovingActivity(::onMovingReceived)
            STATE_CHECK_IDLE -> checkIdleActivity(::onIdleReceived)
            else -> Unit
        }

        state = toState

        // quit passes notify = false, so the listener never hears the final STATE_UNDEFINED.
        if (notify) stateChangeBlock?.invoke(toState)
    }

    private fun findParkingLocation(succeedBlock: ((location: Location) -> Unit)?) {
        parkingLocationSeeker.requestLocation(
            looper = looper,
            neededAccuracy = SdkSettings.PARKING_LOCATION_ACCURACY_METERS,
            succeedBlock = succeedBlock
        )
    }

    private fun checkMovingActivity(succeedBlock: (() -> Unit)?) {
        // The settings are read again on each request, so a changed accuracy applies to the next
        // movement check.
        movingReceiver.requestReceiver(
            looper = looper,
            parkingRadius = SdkSettings(context).accuracy,
            stillThreshold = SdkSettings.STILL_THRESHOLD_PERC,
            parkingLocation = parkingLocation!!,
            resultBlock = { succeedBlock?.invoke() }
        )
    }

    private fun checkIdleActivity(succeedBlock: ((movingState: String) -> Unit)?) {
        // stopTrackingTimeout is taken as minutes, so 5 becomes 300000 ms. The accuracy setting
        // also serves as the idle distance. The String the detector passes on becomes the tracker
        // stop reason.
        idleDetector.requestUpdate(
            idleTimeMs = TimeUnit.MINUTES.toMillis(SdkSettings(context).stopTrackingTimeout.toLong()),
            idleDistanceMeters = SdkSettings(context).accuracy.toFloat(),
            idleBlock = { succeedBlock?.invoke(it) }
        )
    }

    /**
     * Called by the [parkingLocationSeeker] after the need location was received
     * @param it Found location
     */
    internal fun onParkingLocationReceived(it: Location) {
        SdkLogger.sdkLogger?.info(context,
            ModulesPrefixes.CORE,
            tag,
            "PARKING LOCATION found: $it"
        )

        // Must be stored before the transition because checkMovingActivity dereferences it.
        parkingLocation = it

        setState(STATE_CHECK_MOVING)
    }

    /**
     * Called by the [movingReceiver] after enough movement was received
     */
    internal fun onMovingReceived() {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "START MOVING detected")

        // Tracking is started before entering STATE_CHECK_IDLE. stopTrackIfRecording treats that
        // state as the only recording state.
        queue.putUpdateTracker(
            start = true,
            startReason = StartReasons.MotionDetected.value
        )

        setState(STATE_CHECK_IDLE)
    }

    /**
     * Called when the ELM device connection status changes
     * @param isConnected Connection status
     */
    internal fun onElmConnected(isConnected: Boolean) {
        if (isConnected) {
            SdkLogger.sdkLogger?.info(context,
                ModulesPrefixes.ELM,
                tag,
                "ELM device connection detected"
            )

            // A connection during parking search or the movement check cancels that request and
            // starts tracking with the ELM reason. During STATE_CHECK_IDLE the connection is only
            // logged.
            if (state != STATE_CHECK_IDLE) {
                cancelCurrentState()

                queue.putUpdateTracker(
                    start = true,
                    startReason = StartReasons.ElmDeviceConnected.value
                )

                setState(STATE_CHECK_IDLE)
            } else {
                SdkLogger.sdkLogger?.warn(context,
                    ModulesPrefixes.ELM,
                    tag,
                    "onElmConnected ignored, state=$state"
                )
            }
        } else if (state == STATE_CHECK_IDLE) {
            // A disconnect matters only while recording. The idle watch is cancelled, then the
            // normal idle path stops tracking with the disconnect reason.
            cancelCurrentState()
            onIdleReceived(StopReasons.ElmDeviceDisconnected.value)
        }
    }

    /**
     * Called by the [idleDetector] after enough standing
     * @param reason reason stops tracking
     */
    internal fun onIdleReceived(reason: String) {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "IDLE detected")

        // After a stop, auto start resumes the parking search, otherwise the controller rests in
        // STATE_UNDEFINED.
        val newState = if (enableAutoStart) STATE_FIND_PARKING_LOCATION else STATE_UNDEFINED

        queue.putUpdateTracker(
            start = false,
            stopReason = reason
        )

        setState(newState)
    }

    /**
     * Stops all operations and destroys the receiver + handler thread
     */
    fun quit(reason: String) {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "quit")

        // All three helpers are cancelled whatever the state is, since quit may come at any point.
        parkingLocationSeeker.cancelRequest()
        movingReceiver.cancelRequest()
        idleDetector.cancelRequest()

        // This must run before the state is reset, because it checks for STATE_CHECK_IDLE.
        stopTrackIfRecording(reason)

        setState(STATE_UNDEFINED, false)

        isRunning = false

        // After this the Handler's looper is gone, so later posts from setEnable or forceStarted
        // will not run.
        HandlerUtils.quitLooper(looper)
    }

    /**
     * Forces start recording
     * Has no effect if already started
     * @param forceStartTracker true - start, false - stop
     */
    fun forceStarted(forceStartTracker: Boolean) {
        SdkLogger.sdkLogger?.info(context,
            ModulesPrefixes.CORE,
            tag,
            "forceStarted($forceStartTracker)"
        )

        post {
            // A force start jumps straight to idle watching from any other state, skipping the
            // parking and movement steps.
            if (forceStartTracker) {
                if (state != STATE_CHECK_IDLE) {
                    cancelCurrentState()

                    setState(STATE_CHECK_IDLE)
                } else {
                    SdkLogger.sdkLogger?.info(context,
                        ModulesPrefixes.CORE,
                        tag,
                        "force start ignored, state=${state}"
                    )
                }
            } else {
                // A force stop only leaves STATE_CHECK_IDLE. It goes to the same next state as a
                // detected idle, but it queues no stop request here.
                if (state == STATE_CHECK_IDLE) {
                    cancelCurrentState()

                    val newState =
                        if (enableAutoStart) STATE_FIND_PARKING_LOCATION else STATE_UNDEFINED

                    setState(newState)
                } else {
                    SdkLogger.sdkLogger?.info(context,
                        ModulesPrefixes.CORE,
                        tag,
                        "force stop ignored, state=${state}"
                    )
                }
            }
        }
    }

    /**
     * Activates/deactivates the controller without destroying it.
     * Has no effect if already activated/deactivated.
     * @param enableTracking `true` to enable the controller
     * @param enableAutoStart `true` to start searching the parking location
     */
    fun setEnable(enableTracking: Boolean, enableAutoStart: Boolean) {
        SdkLogger.sdkLogger?.info(context,
            ModulesPrefixes.CORE,
            tag,
            "setEnable(enableTracking=${enableTracking}, enableAutoStart=${enableAutoStart})"
        )

        // The work is posted so that isRunning and state change only on the looper thread.
        // Repeated calls with the same enable value fall through both branches.
        post {
            if (enableTracking && !isRunning) {
                isRunning = true

                if (enableAutoStart) {
                    setState(STATE_FIND_PARKING_LOCATION)
                } else {
                    setState(STATE_UNDEFINED)
                }
            } else if (!enableTracking && isRunning) {
                // The order matters. Cancel the active request, queue a stop while the state is
                // still STATE_CHECK_IDLE, reset the state while isRunning still lets setState run,
                // and only then clear isRunning.
                cancelCurrentState()

                stopTrackIfRecording(StopReasons.DisableSdk.value)

                setState(STATE_UNDEFINED)

                isRunning = false
            }
        }
    }

    /**
     * Cancels processes from the current state
     */
    private fun cancelCurrentState() {
        // Only the current state's helper holds a request, so only that one is cancelled.
        when (state) {
            STATE_FIND_PARKING_LOCATION -> parkingLocationSeeker.cancelRequest()
            STATE_CHECK_MOVING -> movingReceiver.cancelRequest()
            STATE_CHECK_IDLE -> idleDetector.cancelRequest()
            else -> Unit
        }
    }

    /**
     * Stops tracking if it is running
     * @param reason reason stops tracking
     */
    private fun stopTrackIfRecording(reason: String) {
        // A stop is queued only in STATE_CHECK_IDLE, the one state entered after tracking starts,
        // so other states send no stop request.
        if (state == STATE_CHECK_IDLE) {
            queue.putUpdateTracker(
                start = false,
                stopReason = reason
            )
        }
    }

    /**
     * States of the controller
     */
    enum class MovingState {

        /**
         * Nothing happening
         */
        STATE_UNDEFINED,

        /**
         * Searching for the parking location
         */
        STATE_FIND_PARKING_LOCATION,

        /**
         * Tries to detect moving activity
         */
        STATE_CHECK_MOVING,

        /**
         * The vehicle is moving, tries to detect idle
         */
        STATE_CHECK_IDLE
    }
}
