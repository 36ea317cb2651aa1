/*
 * Builds the tracker SDK's three notifications, each tied to its own fixed ID and channel: a
 * foreground-service notification whose text reflects the current tracking state, a
 * Bluetooth-disabled notice and a power-saving notice. Each builder reads status from settings,
 * battery, location or Bluetooth helpers, picks a text and an optional tap intent, and hands them
 * to NotificationUtils, which builds the Notification. Only the power-saving notice has a remove
 * method, and it cancels by the same ID the notice was posted under.
 */
package com.pelnorix.v2.sdk.utils

import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.pelnorix.android.tracking.R
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.services.SdkCache
import com.pelnorix.v2.sdk.services.main.elm.BluetoothUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

object SdkNotificationUtils {

    /**
     * Each notification pairs an ID with a channel ID and name; the ID is what NotificationManager
     * uses to update or cancel it, so the three IDs must stay distinct.
     */
    const val SDK_FOREGROUND_SERVICE_ID =                      123
    const val sdkChannelId =                                   "Tracker service ID"
    const val sdkChannelName =                                 "Tracker service"

    const val SDK_BLUETOOTH_SERVICE_ID =                       124
    const val sdkBleChannelId =                                "Tracker BLE service ID"
    const val sdkBleChannelName =                              "Tracker BLE service"

    const val SDK_POWER_SAVING_ID =                            125
    const val sdkPowerModeChannelId =                          "Power saving state changed service ID"
    const val sdkPowerModeChannelName =                        "Power saving state changed service"

    fun createOrUpdateNotification(context: Context): Notification {
        val isUserEnableService = SdkSettings(context).isTrackingEnable
        val isGpsEnabled = LocationUtils.isGpsAvailable(context)

        val icon: Int = R.drawable.ic_tracking_sdk_notification
        // Tapping the notification opens the GPS permission screen whenever GPS is unavailable
        val intent: Intent? = if (isGpsEnabled) null else Intent(context, GpsPermissionActivity::class.java)
        val contentTitle = context.getString(R.string.tracking_notification_title)
        val contentText: String

        // Branches are checked top to bottom and the first match wins, so power saving hides every
        // other state; for example, with tracking turned off and GPS unavailable the text reports
        // tracking disabled, while the intent still opens the GPS permission screen.
        when {
            BatteryUtils.isBatterySavingModeEnabled(context) -> {
                contentText = context.getString(R.string.tracking_notification_power_saving_enabled)
            }
            !isUserEnableService -> {
                contentText = context.getString(R.string.tracking_notification_tracking_disabled)
            }
            !isGpsEnabled -> {
                contentText = context.getString(R.string.tracking_notification_gps_disabled)
            }
            SdkCache.movingState == SdkCache.MovingState.STATE_FIND_PARKING_LOCATION || SdkCache.movingState == SdkCache.MovingState.STATE_CHECK_MOVING -> {
                contentText = context.getString(R.string.tracking_notification_is_not_work)
            }
            SdkCache.movingState == SdkCache.MovingState.STATE_CHECK_IDLE -> {
                contentText = context.getString(R.string.tracking_notification_is_work)
            }
            else -> {
                // Reached for any moving state other than the three checked above.
                contentText = "Unknown state"
            }
        }

        // Uses NotificationUtils' foreground builder, while the Bluetooth and power-saving notices
        // go through createOrUpdateNotification.
        return NotificationUtils.createOrUpdateForegroundNotification(context, SDK_FOREGROUND_SERVICE_ID, sdkChannelId, sdkChannelName, contentTitle, contentText, icon, intent)
    }

    fun createBluetoothNotification(context: Context): Notification {
        val icon: Int = R.drawable.ic_tracking_sdk_notification
        val contentTitle = context.getString(R.string.tracking_notification_title)
        val contentText: String = context.getString(R.string.tracking_notification_bluetooth_disabled)

        // Stays null, so no tap intent is passed, unless BLE is supported, an adapter is returned
        // and it is switched off; only then does the tap ask the system to enable Bluetooth.
        var intent: Intent? = null
        val hasBle = context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

        if (!hasBle) {
            SdkLogger.sdkLogger?.fatal(context, ModulesPrefixes.BLE, "SdkNotificationUtils", "device don't support BLE, set intent = null")
        } else {
            val bluetoothAdapter = BluetoothUtils.getBluetoothAdapter(context)
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
                intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            }
        }

        return NotificationUtils.createOrUpdateNotification(context, SDK_BLUETOOTH_SERVICE_ID, sdkBleChannelId, sdkBleChannelName, contentTitle, contentText, icon, intent)
    }

    fun createPowerSavingNotification(context: Context): Notification {
        val icon: Int = R.drawable.ic_tracking_sdk_notification
        val contentTitle = context.getString(R.string.tracking_notification_title)
        val contentText: String = context.getString(R.string.tracking_notification_power_saving_enabled)

        return NotificationUtils.createOrUpdateNotification(context, SDK_POWER_SAVING_ID, sdkPowerModeChannelId, sdkPowerModeChannelName, contentTitle, contentText, icon, null)
    }

    fun removePowerSavingNotification(context: Context) {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancels by SDK_POWER_SAVING_ID, the same ID createPowerSavingNotification posts under.
        nm.cancel(SDK_POWER_SAVING_ID)
    }

}
