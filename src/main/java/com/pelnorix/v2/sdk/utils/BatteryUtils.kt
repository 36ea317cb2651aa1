/*
 * Reads battery level, charging status, optimization exemption and power saver state from Android
 * system services. Level and status come from the sticky battery broadcast, while the optimization
 * and power saver checks query PowerManager. Each method works independently of the others.
 */
package com.pelnorix.v2.sdk.utils

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager

import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

internal object BatteryUtils {

    fun getBatteryLevelInPercentage(context: Context): Double {
        // Passing a null receiver registers nothing and just returns the last sticky battery
        // intent, or null if there is none.
        val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        batteryStatus?.let {
            val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

            // Example: level 45 on scale 50 gives 90.0. Without a battery intent the result is
            // -1.0.
            return (level * 100 / scale.toFloat()).toDouble()

        } ?: return -1.0
    }

    fun getBatteryStatus(context: Context): String {
        val batteryStatus: Intent? = IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { iFilter ->
            context.registerReceiver(null, iFilter)
        }

        return batteryStatus?.let { battery ->
            val status: Int = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // Any other value, including discharging, not charging or a missing extra (-1), is
            // reported as Unplugged.
            when (status) {
                BatteryManager.BATTERY_STATUS_CHARGING -> "Charging"
                BatteryManager.BATTERY_STATUS_FULL -> "Full"
                else -> "Unplugged"
            }
        } ?: "Unknown"
    }

    /**
     * Checks if your app is optimized wrt battery or not.
     *
     * @param context - Current context.
     * @return true if app is optimized
     */
    fun checkBatteryOptimized(context: Context?): Boolean {
        if (context == null) {
            throw IllegalArgumentException("Context must not be null")
        }

        val pwrm: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val name: String = context.getPackageName()

        var batteryOptimized = false

        // Below Android M there is no battery optimization, so the method returns false there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            batteryOptimized = !pwrm.isIgnoringBatteryOptimizations(name)
            SdkLogger.sdkLogger?.info(context, ModulesPrefixes.PERMISSIONS, "BatteryUtils", "checkBatteryOptimized - batteryOptimized = $batteryOptimized")
        }

        return batteryOptimized
    }

    /**
     * Check power saving mode status.
     */
    fun isBatterySavingModeEnabled(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Before Lollipop the power save flag is unavailable, so false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return powerManager.isPowerSaveMode
        }

        return false
    }

}
