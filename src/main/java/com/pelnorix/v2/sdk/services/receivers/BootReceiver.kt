/*
 * Receives broadcasts and starts the SDK through SdkBootUtils.onBoot when the action is boot
 * completion or this app's package being replaced. Any broadcast with a non-null context is logged
 * first. Other actions are logged as received and then ignored.
 */
package com.pelnorix.v2.sdk.services.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.pelnorix.v2.sdk.utils.SdkBootUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

open class BootReceiver : BroadcastReceiver() {

    val tag: String = BootReceiver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {

        if (context == null) return
        SdkLogger.sdkLogger?.info(
            context,
            ModulesPrefixes.CORE,
            tag,
            "Got intent"
        )

        if (intent != null)
            if (!((intent.action.isNullOrEmpty())))
                // Actions are compared ignoring case. A null intent or a null or empty action
                // never reaches this check.
                if (intent.action.equals(Intent.ACTION_BOOT_COMPLETED, true) ||
                    intent.action.equals(Intent.ACTION_MY_PACKAGE_REPLACED, true)
                ) {
                    SdkLogger.sdkLogger?.info(
                        context,
                        ModulesPrefixes.CORE,
                        tag,
                        "action ${intent.action}"
                    )
                    SdkBootUtils.onBoot(context)
                }
    }

}
