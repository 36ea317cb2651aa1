/*
 * Schedules and cancels RTC wakeup alarms that fire a caller's PendingIntent. On KitKat and newer,
 * reinitAlarmEvents sets one exact alarm instead of a repeating one, so each firing needs a new
 * call to keep the cycle going. reinitIfKitkatOrNewer makes that call, and only on those versions.
 */
package com.pelnorix.v2.sdk.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

object AlarmManagerUtils {

    private val tag = AlarmManagerUtils::class.java.simpleName

    fun reinitAlarmEvents(context: Context, intent: PendingIntent, frequencyMillis: Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancelling first removes any alarm already set for this intent, so only the new one
        // remains.
        alarmManager.cancel(intent)

        // Example: with frequencyMillis 60000 the alarm fires one minute from now.
        val firstTime = System.currentTimeMillis() + frequencyMillis

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, firstTime, intent)
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, frequencyMillis, intent)
        }

    }

    fun cancelEvents(context: Context, intent: PendingIntent) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(intent)
    }

    fun reinitIfKitkatOrNewer(context: Context, intent: PendingIntent, frequencyMillis: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SdkLogger.sdkLogger?.info(
                context, ModulesPrefixes.CORE, tag, "reinit exact time, intent: $intent"
            )
            reinitAlarmEvents(context, intent, frequencyMillis)
        }
    }

}
