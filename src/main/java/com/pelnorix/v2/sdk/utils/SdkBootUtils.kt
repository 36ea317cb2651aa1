/*
 * Brings the tracking SDK back up at boot if saved settings have it enabled. onBoot holds a wake
 * lock across the check and the start, so the device can't sleep partway through, and releases it
 * in finally even when initialization throws. tryInitSdk initializes the TrackingApi singleton
 * from stored settings only if it isn't initialized yet, and in both cases then asks its queue to
 * send tracks.
 */
package com.pelnorix.v2.sdk.utils

import android.content.Context
import android.os.PowerManager

import com.pelnorix.v2.sdk.Settings
import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.model.prefs.BaseSettings
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

object SdkBootUtils {

    val tag = SdkBootUtils::class.java.simpleName

    fun onBoot(context: Context) {
        var wakeLock: PowerManager.WakeLock? = null
        try {
            wakeLock = WakeLockUtils.acquireWakeLock(context, "alarmManagerWakeLock:keepSdkAliveTag")

            if (SdkSettings(context).isSdkEnable()) {
                tryInitSdk(context)
            } else {
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "sdk not enabled")
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            WakeLockUtils.releaseWakeLock(wakeLock)
        }
    }

    internal fun tryInitSdk(context: Context) {
        val tempSettings = SdkSettings(context)

        val trackingSDK = TrackingApi.getInstance()
        if (trackingSDK.isInitialized()) {
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "isInitialized - tracking enabled=${trackingSDK.isSdkEnabled()}")
        } else {
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "is NOT Initialized - calling initialize()")

            val accuracy = tempSettings.accuracy
            val stopTrackingTimeout = tempSettings.stopTrackingTimeout

            // A stored value equal to INT_NULL_VALUE is replaced by Settings.stopTrackingTimeHigh
            // or Settings.accuracyHigh. The three feature flags are passed exactly as stored.
            trackingSDK.initialize(context, Settings(
                    if (stopTrackingTimeout != BaseSettings.INT_NULL_VALUE) stopTrackingTimeout else Settings.stopTrackingTimeHigh,
                    if (accuracy != BaseSettings.INT_NULL_VALUE) accuracy else Settings.accuracyHigh,
                    tempSettings.isAutoStartOn,
                    tempSettings.isHfFeatureEnabled,
                    tempSettings.isElmFeatureEnabled
            ))
        }
        // This runs after either branch, so a boot that finds the SDK already initialized still
        // asks the queue to send tracks.
        trackingSDK.getQueue().putQueueSendTracks()
    }
}
