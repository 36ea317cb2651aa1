/*
 * Turns device and SDK events (Wi-Fi, GPS, charger, power saving, track start or end, clock
 * change, SDK enable or login changes, and a repeating alarm) into heartbeat messages handled on
 * one looper thread. Each event calls putQueue. putQueue drops the event when the token is empty;
 * otherwise it posts a Message with the reason in obj and the token in a Bundle. handleMessage
 * saves a heartbeat through SdkHandlerQueue, asks the queue to send heartbeats, and then cancels
 * or re-arms the regular alarm. lastKnownToken and wasLoggedIn carry login state between
 * putAuthorizeReason calls, so LOG_IN and LOG_OUT are queued only when that state flips.
 */
package com.pelnorix.v2.sdk.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.pelnorix.v2.sdk.SdkHandlerQueue
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.model.prefs.change_receivers.SdkChangeReceiver
import com.pelnorix.v2.sdk.model.prefs.change_receivers.TrackStartedReceiver
import com.pelnorix.v2.sdk.server.model.HeartbeatReasonEnum
import com.pelnorix.v2.sdk.utils.AlarmManagerUtils
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.HandlerUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger
import com.pelnorix.v2.sdk.utils.model.HeartbeatUtils

class HeartbeatsController(
    val context: Context,
    looper: Looper,
    val queue: SdkHandlerQueue,
    val settings: SdkSettings,
) : Handler(looper) {

    private val tag = HeartbeatsController::class.java.simpleName

    internal val msgHeartbeatRegular = 101
    internal val msgHeartbeatTrack = 102
    internal val msgHeartbeatCharger = 103
    internal val msgHeartbeatGps = 104
    internal val msgHeartbeatWifi = 105
    internal val msgHeartbeatSdkEnable = 106
    /**
     * Power-saving switches share what-code 106 with SDK enable. In handleMessage only a LOG_OUT
     * reason under this code cancels the alarm, so a power-saving message falls through to
     * re-arming it.
     */
    internal val msgHeartbeatPowerSavingSwitched = msgHeartbeatSdkEnable
    internal val msgHeartbeatSystemClockChanged = 107
    internal val wifiChangeReceiver: BroadcastReceiver
    internal val gpsChangeReceiver: BroadcastReceiver
    internal val chargerConnectedReceiver: BroadcastReceiver
    internal val chargerDisconnectedReceiver: BroadcastReceiver
    internal val regularHeartbeatReceiver: BroadcastReceiver
    internal val sdkChangeReceiver: SdkChangeReceiver
    internal val powerSavingModeReceiver: BroadcastReceiver
    internal val trackStartedReceiver: TrackStartedReceiver
    internal val systemClockChangedHeartbeatReceiver: BroadcastReceiver
    /**
     * Holds the token that was current at the last login. A LOG_OUT can then still be queued with
     * a non-empty token after the device id has been cleared.
     */
    internal var lastKnownToken: String? = null
    private var wasLoggedIn: Boolean = false

    init {

        wifiChangeReceiver = ContextUtils.registerWifiChangeReceiver(context) { isConnected, state ->

            val hre = if (isConnected)
                HeartbeatReasonEnum.WIFI_START
            else
                HeartbeatReasonEnum.WIFI_LOST

            putQueue(msgHeartbeatWifi, hre, settings.deviceId)
        }
        gpsChangeReceiver = ContextUtils.registerGpsChangeReceiver(context) {

            val hre = if (it)
                HeartbeatReasonEnum.GPS_START
            else
                HeartbeatReasonEnum.GPS_LOST

            putQueue(msgHeartbeatGps, hre, settings.deviceId)
        }
        chargerConnectedReceiver = ContextUtils.registerChargerConnectedReceiver(context) {
            putQueue(msgHeartbeatCharger, HeartbeatReasonEnum.CHARGING_START, settings.deviceId)
        }
        chargerDisconnectedReceiver = ContextUtils.registerChargerDisconnectedReceiver(context) {
            putQueue(msgHeartbeatCharger, HeartbeatReasonEnum.CHARGING_END, settings.deviceId)
        }
        // Each alarm firing queues a REGULAR heartbeat and re-arms the alarm itself with
        // HEARTBEATS_FREQ_IN_MILLIS, which is why handleMessage leaves the timer alone for regular
        // messages.
        regularHeartbeatReceiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                putQueue(msgHeartbeatRegular, HeartbeatReasonEnum.REGULAR, settings.deviceId)
                val pendingIntent = ContextUtils.createPendingIntentWithAction(context, regularHeartbeatAction)
                AlarmManagerUtils.reinitIfKitkatOrNewer(
                    context,
                    pendingIntent,
                    SdkSettings.HEARTBEATS_FREQ_IN_MILLIS
                )
            }
        }
        // The first callback posts putAuthorizeReason onto this handler's looper, so wasLoggedIn
        // and lastKnownToken are read and written on the same thread as handleMessage.
        sdkChangeReceiver = SdkChangeReceiver(settings,
            { post { putAuthorizeReason(settings.deviceId, lastKnownToken, settings.isSdkEnable); } },
            HeartbeatsControllerSdkChangeReceiverClosure2(this))
        powerSavingModeReceiver = ContextUtils.registerPowerSavingStateReceiver(context) {
            putQueue(
                msgHeartbeatPowerSavingSwitched, HeartbeatReasonEnum.POWER_SAVING_MODE_SWITCHED, settings.deviceId)
        }
        trackStartedReceiver = TrackStartedReceiver(context) {
            val hre = if (it)
                HeartbeatReasonEnum.TRACK_START
            else
                HeartbeatReasonEnum.TRACK_END
            putQueue(msgHeartbeatTrack, hre, settings.deviceId)
        }
        systemClockChangedHeartbeatReceiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                putQueue(
                    msgHeartbeatSystemClockChanged,
                    HeartbeatReasonEnum.SYSTEM_CLOCK_CHANGED,
                    settings.deviceId
                )
            }
        }

        // Seeds login state from stored settings. For an already logged-in, enabled device, a
        // later enable event then finds wasLoggedIn true and does not queue a second LOG_IN.
        lastKnownToken = settings.deviceId
        wasLoggedIn = !TextUtils.isEmpty(lastKnownToken) && settings.isSdkEnable

        ContextUtils.registerReceiver(context, regularHeartbeatReceiver, IntentFilter(regularHeartbeatAction))
        ContextUtils.registerReceiver(context, systemClockChangedHeartbeatReceiver, IntentFilter(SYSTEM_CLOCK_CHANGED_ACTION))

        // An immediate REGULAR heartbeat is sent and the repeating alarm is armed only when a
        // token exists and the SDK is enabled. Otherwise nothing is scheduled until a later event
        // re-arms the timer.
        if (!TextUtils.isEmpty(settings.deviceId) && settings.isSdkEnable) {
            putQueue(msgHeartbeatRegular, HeartbeatReasonEnum.REGULAR, settings.deviceId)
            reInitRegularHeartbeats()
        }
    }

    /**
     * Runnables queued with post are run by Handler dispatch and never reach this method. Every
     * message seen here is expected to come from putQueue, with a HeartbeatReasonEnum in obj and a
     * "token" string in its data.
     */
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        android.util.Log.d(tag, "handleMessage: what==${msg?.what}")
        msg?.also {
            val bundle = msg.peekData()
            val hre = msg.obj as HeartbeatReasonEnum
            SdkLogger.sdkLogger?.info(
                context,
                ModulesPrefixes.CORE,
                tag,
                "Heartbeat \"${hre.value}\"")
            // The non-null assertion relies on putQueue attaching a token only after checking that
            // it is not null or empty.
            val token = bundle.getString("token")!!
            saveHeartBeat(hre)
            sendHeartbeats(token)
            // A REGULAR message leaves the alarm untouched because its receiver already re-armed
            // it. A LOG_OUT sent under code 106 stops the alarm. Every other reason, including
            // LOG_IN and power saving, restarts the timer through reInitRegularHeartbeats.
            if (msg.what == msgHeartbeatRegular) {

            } else if (msg.what == msgHeartbeatSdkEnable && hre.value.equals(HeartbeatReasonEnum.LOG_OUT.value, true)) {
                cancelRegularHeartbeats()
            } else {
                reInitRegularHeartbeats()
            }
        }
    }

    private fun cancelRegularHeartbeats() {
        SdkLogger.sdkLogger?.info(
            context,
            ModulesPrefixes.CORE,
            tag,
            "cancel regular heartbeats timer")
        // The pending intent is built with the same helper and action as when arming, so this
        // cancel targets the regular heartbeat alarm.
        val pendingIntent = ContextUtils.createPendingIntentWithAction(context, regularHeartbeatAction)
        AlarmManagerUtils.cancelEvents(context, pendingIntent)
    }

    /**
     * Listeners and receivers are removed first so no new events are queued. Then pending messages
     * are dropped, and the looper is quit last. The track receiver is removed through the
     * local-receiver helper because it was not registered through ContextUtils here.
     */
    fun destroy() {
        this@HeartbeatsController.sdkChangeReceiver.unregisterListeners()
        ContextUtils.unregisterReceivers(context, wifiChangeReceiver)
        ContextUtils.unregisterReceivers(context, gpsChangeReceiver)
        ContextUtils.unregisterReceivers(context, chargerConnectedReceiver)
        ContextUtils.unregisterReceivers(context, chargerDisconnectedReceiver)
        ContextUtils.unregisterLocalReceiver(context, trackStartedReceiver)
        ContextUtils.unregisterReceivers(context, regularHeartbeatReceiver)
        ContextUtils.unregisterReceivers(context, powerSavingModeReceiver)
        ContextUtils.unregisterReceivers(context, systemClockChangedHeartbeatReceiver)
        removeCallbacksAndMessages(null)
        HandlerUtils.quitLooper(looper)
    }

    private fun reInitRegularHeartbeats() {
        SdkLogger.sdkLogger?.info(
            context,
            ModulesPrefixes.CORE,
            tag,
            "Reinit regular heartbeats timer")
        val pendingIntent = ContextUtils.createPendingIntentWithAction(context, regularHeartbeatAction)
        AlarmManagerUtils.reinitAlarmEvents(context, pendingIntent, SdkSettings.HEARTBEATS_FREQ_IN_MILLIS)
    }

    /**
     * The reason's string value is passed both into the built heartbeat and alongside it to the
     * queue.
     */
    private fun saveHeartBeat(reason: HeartbeatReasonEnum) {
        val heartbeat = HeartbeatUtils.createHeartbeat(context, settings, reason.value)
        queue.putQueueSaveNewHeartbeat(reason.value, heartbeat)
    }

    private fun sendHeartbeats(token: String) {
        queue.putQueueSendHeartbeats(token)
    }

    /**
     * Example: Wi-Fi drops while deviceId is "abc" gives a message with what 105, obj WIFI_LOST
     * and a bundle token "abc", sent after delay milliseconds. A null or empty token only logs a
     * warning, and nothing reaches handleMessage.
     */
    internal fun putQueue(id: Int, value: HeartbeatReasonEnum, token: String?, delay: Long = 0) {
        if (token.isNullOrEmpty()) {
            SdkLogger.sdkLogger?.warn(
                context,
                ModulesPrefixes.CORE,
                tag,
                "Heartbeat \"${value.value}\"(delay=$delay) ignored, token is empty")
        } else {
            SdkLogger.sdkLogger?.info(
                context,
                ModulesPrefixes.CORE,
                tag,
                "putQueue(id:$id, reason:${value.value}, delay:$delay")
                val message = Message.obtain(this, id, value)
            SdkLogger.sdkLogger?.info(
                context,
                ModulesPrefixes.CORE,
                tag,
                "sendMessageDelayed($delay)")
            val bundle = Bundle()
            bundle.putString("token", token)
            message.data = bundle
            sendMessageDelayed(message, delay)
        }
    }

    /**
     * Example: not logged in, enabled, token "t1" queues LOG_IN and sets lastKnownToken to "t1"
     * and wasLoggedIn to true. If the token later becomes empty while lastKnToken is still "t1",
     * LOG_OUT is queued with "t1", because the empty token would be dropped by putQueue. Disabling
     * the SDK while logged in also logs out. Any other combination is ignored.
     */
    internal fun putAuthorizeReason(token: String?, lastKnToken: String?, sdkEnable: Boolean) {
        if (!token.isNullOrEmpty() && sdkEnable && !wasLoggedIn) {
            putQueue(msgHeartbeatSdkEnable, HeartbeatReasonEnum.LOG_IN, settings.deviceId, delay = 0L)
            lastKnownToken = token

            wasLoggedIn = true
        } else if ((token.isNullOrEmpty() && !lastKnToken.isNullOrEmpty() || !sdkEnable) && wasLoggedIn) {
            putQueue(msgHeartbeatSdkEnable, HeartbeatReasonEnum.LOG_OUT, lastKnownToken, delay = 0L)
            lastKnownToken = token

            wasLoggedIn = false
        } else
            android.util.Log.d(tag, "putAuthorizeReason ignored")
    }

    /**
     * These action strings name the alarm broadcast and the clock-change broadcast that the
     * receivers listen for. Their setters are private, so only this class can change them.
     */
    companion object {
        var regularHeartbeatAction = "ACTION.HEARTBEAT.REGULAR"
            private set
        var SYSTEM_CLOCK_CHANGED_ACTION = "SYSTEM_CLOCK_CHANGED_ACTION"
            private set
    }
}
