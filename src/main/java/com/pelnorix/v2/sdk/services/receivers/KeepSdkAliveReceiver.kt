/*
 * On each broadcast it boots the SDK, then hands AlarmManagerUtils.reinitIfKitkatOrNewer a pending
 * intent that targets this same receiver, with SdkSettings.REINIT_SDK_FREQ_IN_MILLIS as the
 * interval, so an alarm that fires leads back here. Unlike BootReceiver, it does not check the
 * intent's action.
 */
package com.pelnorix.v2.sdk.services.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.utils.AlarmManagerUtils
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.SdkBootUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

open class KeepSdkAliveReceiver : BroadcastReceiver() {

    private val tag = KeepSdkAliveReceiver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        onReceive0(context)
    }

    /**
     * Takes a non-null context. onReceive drops broadcasts without one before reaching this point.
     */
    internal fun onReceive0(context: Context) {
        SdkLogger.sdkLogger?.info(
            context,
            ModulesPrefixes.CORE,
            tag,
            "Got intent"
        )
        SdkBootUtils.onBoot(context)
        val pIntent =
            ContextUtils.createPendingIntent(
                context,
                KeepSdkAliveReceiver::class.java
            )
        AlarmManagerUtils.reinitIfKitkatOrNewer(
            context,
            pIntent,
            SdkSettings.REINIT_SDK_FREQ_IN_MILLIS
        )
    }

}
