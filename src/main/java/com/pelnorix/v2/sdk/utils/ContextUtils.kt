/*
 * Wraps the Android Context calls the SDK needs: starting and stopping services, checking
 * permissions, reading app and device details, sending broadcasts, and registering receivers for
 * connectivity, GPS, Bluetooth, charger and power-saving changes. Each register method takes a
 * receiver built by BroadcastUtils, registers it for one system action and returns it. The caller
 * keeps that receiver and later passes it to unregisterReceivers. Registration errors are printed
 * and swallowed, so a returned receiver may not actually be registered. Local broadcasts go
 * through LocalBroadcastManager and stay inside the app process.
 */
package com.pelnorix.v2.sdk.utils

import android.Manifest
import android.app.ActivityManager
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

object ContextUtils {

    /**
     * Short class name, used as the log tag in the info calls below.
     */
    val tag: String = ContextUtils::class.java.simpleName

    /**
     * Logs the call, then starts the service. From API 26 it uses startForegroundService, and the
     * platform then requires the started service to call startForeground soon after. Older
     * versions use a plain startService.
     */
    fun startServiceByIntent(context: Context, intent: Intent) {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "startServiceByIntent")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * Uses the same version branch as startServiceByIntent, but builds an explicit intent from the
     * class and writes no log entry.
     */
    fun startService(context: Context, serviceClass: Class<*>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(Intent(context, serviceClass))
        } else {
            context.startService(Intent(context, serviceClass))
        }
    }

    fun stopService(context: Context, serviceClass: Class<*>) {
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, tag, "stopService")
        context.stopService(Intent(context, serviceClass))
    }

    fun startForeground(service: Service, notificationId: Int, notification: Notification) {
        service.startForeground(notificationId, notification)
    }

    /**
     * The flag goes straight to Service.stopForeground, where true also removes the ongoing
     * notification.
     */
    fun stopForeground(service: Service, stopForeground: Boolean) {
        service.stopForeground(stopForeground)
    }

    /**
     * Walks the list from ActivityManager.getRunningServices, with MAX_VALUE as the cap so the
     * list is not truncated. It returns true on the first entry whose component class name equals
     * the fully qualified name of serviceClass. On API 26 and later the platform limits this list
     * to the caller's own services.
     */
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked, so an app holding coarse location alone gets false.
     */
    fun isLocationPermissionsGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Joins versionName and versionCode with a dot, so versionName "1.4" with versionCode 12 gives
     * "1.4.12". Returns an empty string if the package lookup throws NameNotFoundException.
     */
    fun getAppVersion(context: Context): String {
        try {
            return (context.packageManager.getPackageInfo(context.packageName, 0).versionName + "."
                    + context.packageManager.getPackageInfo(context.packageName, 0).versionCode)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }

    }

    /**
     * def is returned only when getApplicationInfo throws NameNotFoundException and app stays
     * null.
     */
    fun getAppName(context: Context, def: String): String {
        val pm = context.applicationContext.packageManager
        var app: ApplicationInfo? = null
        try {
            app = pm.getApplicationInfo(context.applicationContext.packageName, 0)
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        return if (app != null) context.applicationContext.packageName else def
    }

    /**
     * Avoids repeating the manufacturer. With manufacturer "foo" and model "foo X1", the model
     * starts with the manufacturer, so the result is "Foo X1". With model "X1", the result is
     * "Foo" + " " + "X1", also "Foo X1".
     */
    fun getDeviceName(): String {

        // Uppercases only the first character and leaves the rest as it is. An empty input returns
        // an empty string.
        val uppercaseFirstLetter: (String) -> String = { input ->
            if (input.isEmpty()) {
                ""
            } else {
                input[0].let { firstChar ->
                    if (firstChar.isUpperCase()) input else firstChar.toUpperCase() + input.substring(1)
                }
            }
        }

        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            uppercaseFirstLetter(model)
        } else {
            uppercaseFirstLetter(manufacturer) + " " + model
        }
    }

    /**
     * Builds "OS: android : <release>". It then uses reflection on the Build.VERSION_CODES
     * constants, and for each one whose value equals SDK_INT it appends " : <NAME> : sdk = <N>".
     */
    fun getDeviceOSVersion(): String {
        val sb = StringBuilder()
        sb.append("OS: android : " + Build.VERSION.RELEASE)
        var isFinding = false
        try {
            // Finds the VERSION_CODES constant whose value matches the running SDK level
            val fields = Build.VERSION_CODES::class.java.fields
            for (i in fields.indices) {
                val field = fields[i]
                val fieldName = field.name

                var fieldValue = -1
                try {
                    // The constants are static, so the instance argument is ignored. If reading a
                    // field fails, fieldValue stays -1, which never equals an SDK level.
                    fieldValue = field.getInt(Any())
                } catch (ignored: IllegalArgumentException) {
                } catch (ignored: IllegalAccessException) {
                } catch (ignored: NullPointerException) {
                }

                if (fieldValue == Build.VERSION.SDK_INT) {
                    sb.append(" : " + fieldName + " : ")
                    sb.append("sdk = " + fieldValue)
                    isFinding = true
                }

            }
        } catch (e: Throwable) {
        }

        // Reached when no constant matched, including when the outer catch swallowed a reflection
        // failure.
        if (!isFinding) sb.append("UNDEFINE")

        return sb.toString()
    }

    /**
     * Registers for CONNECTIVITY_ACTION. The receiver from BroadcastUtils reports the enabled and
     * wifi flags to enabledBlock. The receiver is returned even if registerReceiver threw.
     */
    fun registerWifiChangeReceiver(context: Context, enabledBlock: ((isEnabled: Boolean, isWifi: Boolean) -> Unit)): BroadcastReceiver {
        val receiver = BroadcastUtils.getWifiReceiver(context, enabledBlock)
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        try {
            context.registerReceiver(receiver, intentFilter)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return receiver
    }

    /**
     * Same pattern for PROVIDERS_CHANGED_ACTION, so enabledBlock runs when location providers
     * change.
     */
    fun registerGpsChangeReceiver(context: Context, enabledBlock: ((isEnabled: Boolean) -> Unit)): BroadcastReceiver {
        val receiver = BroadcastUtils.getGpsReceiver(context, enabledBlock)
        val intentFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        try {
            context.registerReceiver(receiver, intentFilter)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return receiver
    }

    /**
     * Same pattern for BluetoothAdapter.ACTION_STATE_CHANGED.
     */
    fun registerBluetoothChangeReceiver(context: Context, enabledBlock: ((isEnabled: Boolean) -> Unit)): BroadcastReceiver {
        val receiver = BroadcastUtils.getBluetoothReceiver(context, enabledBlock)
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        try {
            context.registerReceiver(receiver, intentFilter)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return receiver
    }

    /**
     * Registers through the shared registerReceiver helper below, so errors are also printed and
     * swallowed.
     */
    fun registerChargerConnectedReceiver(context: Context, block: (() -> Unit)): BroadcastReceiver {
        val receiver = BroadcastUtils.getChargerConnectedReceiver(block)
        val intentFilter = IntentFilter(Intent.ACTION_POWER_CONNECTED)
        registerReceiver(context, receiver, intentFilter)
        return receiver
    }

    fun registerChargerDisconnectedReceiver(context: Context, block: (() -> Unit)): BroadcastReceiver {
        val receiver = BroadcastUtils.getChargerDisconnectedReceiver(block)
        val intentFilter = IntentFilter(Intent.ACTION_POWER_DISCONNECTED)
        registerReceiver(context, receiver, intentFilter)
        return receiver
    }

    /**
     * Registers for ACTION_POWER_SAVE_MODE_CHANGED and passes block to the receiver from
     * BroadcastUtils.
     */
    fun registerPowerSavingStateReceiver(context: Context, block: ((isEnabled: Boolean) -> Unit)): BroadcastReceiver {
        val receiver = BroadcastUtils.getPowerSavingStateChangedReceiver(block)
        val intentFilter = IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
        registerReceiver(context, receiver, intentFilter)
        return receiver
    }

    /**
     * Each receiver is unregistered on its own. If one fails, for example because it was never
     * registered, the error is printed and the rest are still processed.
     */
    fun unregisterReceivers(context: Context, vararg receivers: BroadcastReceiver) {
        receivers.forEach { receiver ->
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns one (permission, granted) pair per argument, in argument order. An empty argument
     * list gives an empty array.
     */
    fun checkPermissions(context: Context, vararg permissionsStr: String): Array<Pair<String, Boolean>> {
        return Array(permissionsStr.size) {
            val isGranted = ContextCompat.checkSelfPermission(context, permissionsStr[it]) == PackageManager.PERMISSION_GRANTED
            Pair(permissionsStr[it], isGranted)
        }
    }

    fun sendLocalBroadcast(context: Context, intent: Intent) {
        // sendBroadcastSync runs the matching local receivers on the calling thread before it
        // returns.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)
    }

    fun sendBroadcast(context: Context, intent: Intent) {
        context.sendBroadcast(intent)
    }

    /**
     * Errors are printed, not rethrown, so callers cannot tell whether registration succeeded.
     */
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, intentFilter: IntentFilter) {
        try {
            context.registerReceiver(receiver, intentFilter)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Has no try block, unlike unregisterLocalReceiver, so any exception reaches the caller.
     */
    fun registerLocalReceiver(context: Context, receiver: BroadcastReceiver, intentFilter: IntentFilter) {
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, intentFilter)
    }

    fun unregisterLocalReceiver(context: Context, receiver: BroadcastReceiver) {
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Uses request code 0 and flags 0. A later call with an equal intent returns the same
     * PendingIntent.
     */
    fun createPendingIntent(context: Context, zClass: Class<*>): PendingIntent {
        return PendingIntent.getBroadcast(context, 0, Intent(context, zClass), 0)
    }

    /**
     * The intent carries only an action and no component, so any receiver registered for that
     * action can get it.
     */
    fun createPendingIntentWithAction(context: Context, action: String): PendingIntent {
        val intent = Intent()
        intent.action = action
        return PendingIntent.getBroadcast(context, 0, intent, 0)
    }
}
