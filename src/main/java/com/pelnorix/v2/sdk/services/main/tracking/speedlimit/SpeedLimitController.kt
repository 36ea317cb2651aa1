/*
 * Watches location updates and reports speeding through a callback, funnelling every update and
 * every settings change through a Handler on the caller's looper. startChecking validates the
 * limits, stores them, builds the handler and subscribes to settings changes. onLocationChanged
 * and the settings callbacks post messages that onNewMessage applies one at a time. A speed above
 * the instant limit fires the callback at once. A speed above the base limit queues a delayed
 * timer message, which fires unless a reading at or below the limit cancels it, and the notified
 * flag blocks repeat callbacks until then.
 */
package com.pelnorix.v2.sdk.services.main.tracking.speedlimit

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.google.android.gms.location.LocationListener
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.change_receivers.SdkChangeReceiver
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

import java.util.Calendar

class SpeedLimitController : LocationListener {

    /**
     * Codes for Message.what, dispatched in onNewMessage; the setters are private, so only this
     * class can change them.
     */
    companion object {
        var msgNewLocation = 1
            private set
        var msgSpeedTimer = 2
            private set
        var msgSpeedLimitChanged = 3
            private set
        var msgSpeedLimitTimeoutChanged = 4
            private set
    }

    val tag: String = SpeedLimitController::class.java.simpleName
    lateinit var context: Context

    var isRegistered = false

    // speed checking
    var speedLimitKmH = 100f
    var speedTimeoutMs: Long = 1000
    /**
     * True while a msgSpeedTimer message is queued, so a second timer is never posted for the same
     * episode.
     */
    var isTimerRunning = false
    /**
     * Set once the callback has fired; cleared when speed drops to the limit or a setting changes.
     */
    var notified = false
    var instantSpeedLimit = 120f

    // other
    lateinit var looper: Looper
    lateinit var handler: Handler

    // callbacks
    var speedBlock: (eventTime: Long, location: Location) -> Unit = {_,_->}
    private var sdkSettingsListener: SdkChangeReceiver? = null

    /**
     * Starts speed limit checking
     * @param looper - for handler (not nullable)
     * @param context - context (not nullable)
     */
    fun startChecking(context: Context, looper: Looper, speedLimitKmH: Float, settings: SdkSettings,
                      speedTimeoutMs: Long, instantSpeedLimit: Float,
                      block: (eventTime: Long, location: Location) -> Unit) {
        // Example of a valid set: limit 100, timeout 1000 and instant limit 120, since the instant
        // limit must be strictly above the base limit.
        if(speedLimitKmH < 1.0f) {
            throw IllegalArgumentException("Speed limit($speedLimitKmH) should be >= 1 km/h")
        }
        if(speedTimeoutMs < 1000) {
            throw IllegalArgumentException("Speed timeout($speedTimeoutMs) should be >= 1000 ms")
        }
        if(instantSpeedLimit <= speedLimitKmH) {
            throw IllegalArgumentException("Instant speed limit($instantSpeedLimit) should be > speedLimitKmH($speedLimitKmH) km/h")
        }
        // A second call while registered only logs, keeping the earlier settings, callback and
        // handler.
        if (this.isRegistered) {
            SdkLogger.sdkLogger?.warn(context, ModulesPrefixes.CORE, tag, "startChecking() ignored, isRunning=${this.isRegistered}")
            return
        }

        this.context = context
        this.speedBlock = block
        this.speedLimitKmH = speedLimitKmH
        this.speedTimeoutMs = speedTimeoutMs
        this.instantSpeedLimit = instantSpeedLimit

        // Messages are handled on the looper's thread in the order they were posted.
        handler = object : Handler(looper) {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                if (msg != null) {
                    onNewMessage(msg.what, msg.obj)
                }
            }
        }

        registerSdkSettingListener(settings)

        isRegistered = true
    }

    fun stopChecking() {
        if (this.isRegistered) {
            this.unregisterSdkSettingsListener()

            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "stopChecking()")
            this.isRegistered = false
            // Drops queued location and timer messages, so none of them is handled after stopping.
            handler.removeCallbacksAndMessages(null)
        } else if (this::context.isInitialized) {
            SdkLogger.sdkLogger?.warn(context, ModulesPrefixes.CORE, tag, "stopChecking() ignored, isRegistered=${this.isRegistered}")
        }
    }

    override fun onLocationChanged(location: Location?) {
        // Updates arriving before startChecking or after stopChecking are dropped.
        if (!isRegistered) return

        if (location != null) {
            val message = Message()
            message.what = msgNewLocation
            message.obj = location
            handler.sendMessage(message)
        }
    }

    private fun onNewMessage(what: Int, obj: Any?) {
        when (what) {
            msgNewLocation -> {
                val location = obj as Location
                // Converts m/s to km/h: 30 m/s gives 108, which with limits 100/120 starts the
                // timer rather than notifying.
                val kSpeed = (location.speed * 3.6)
                if (kSpeed > instantSpeedLimit && !notified) {
                    // speed is above the instant limit: notify immediately
                    // and cancel the pending timer
                    handler.removeMessages(msgSpeedTimer)
                    isTimerRunning = false
                    speedBlock.invoke(Calendar.getInstance().timeInMillis, location)
                    notified = true
                } else if (kSpeed > speedLimitKmH && !isTimerRunning && !notified) {
                    // start timer
                    val message = Message()
                    message.what = msgSpeedTimer
                    message.obj = location
                    handler.sendMessageDelayed(message, speedTimeoutMs)
                    isTimerRunning = true
                } else if (kSpeed <= speedLimitKmH) {
                    if (isTimerRunning) {
                        // cancel timer
                        handler.removeMessages(msgSpeedTimer)
                        isTimerRunning = false
                    }
                    notified = false
                }
            }
            msgSpeedTimer -> {
                // if timer finished, speeding has been detected
                if (!notified) {
                    val location = obj as Location
                    // Backdates the event by the timeout, so it is timed from the reading that
                    // started the timer. The location passed is that first reading, not the latest
                    // one.
                    speedBlock.invoke(Calendar.getInstance().timeInMillis - speedTimeoutMs, location)
                    isTimerRunning = false
                    notified = true
                }
            }
            msgSpeedLimitChanged -> {
                handler.removeMessages(msgSpeedTimer)
                speedLimitKmH = obj as Float
                // Replaces the instant limit given to startChecking with the new limit plus 20: a
                // limit of 80 gives 100.
                instantSpeedLimit = speedLimitKmH + 20f
                isTimerRunning = false
                notified = false
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "speedLimitChanged = $speedLimitKmH")
            }
            msgSpeedLimitTimeoutChanged -> {
                handler.removeMessages(msgSpeedTimer)
                // Cancelling the pending timer and resetting both flags means the next reading
                // above the limit starts a timer with the new timeout.
                speedTimeoutMs = obj as Long
                isTimerRunning = false
                notified = false
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "speedLimitTimeoutChanged = $speedTimeoutMs")
            }
            else -> {
                SdkLogger.sdkLogger?.error(context, ModulesPrefixes.CORE, tag, "Unknown message, what=$what")
            }
        }
    }

    private fun registerSdkSettingListener(settings: SdkSettings) {
        // Only the last two callback slots are set. Each posts the new value to the handler, so
        // the change is applied on the looper thread in order with location messages.
        sdkSettingsListener = SdkChangeReceiver(settings, null, null, null, null, null,
            null, null, null, null,
            {
                val message = Message()
                message.what = msgSpeedLimitChanged
                message.obj = it
                handler.sendMessage(message)
            },
            {
                val message = Message()
                message.what = msgSpeedLimitTimeoutChanged
                message.obj = it
                handler.sendMessage(message)
            }
        )

    }

    private fun unregisterSdkSettingsListener() {
        // Does nothing if no listener was ever created.
        sdkSettingsListener?.unregisterListeners()
    }

}
