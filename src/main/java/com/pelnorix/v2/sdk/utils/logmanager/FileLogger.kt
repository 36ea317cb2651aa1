/*
 * Writes SDK log lines both to Logcat and to a text file in a telematics_logs folder under the SDK
 * storage path. The first log call with no active file starts one named after the current time and
 * writes a header of device, app and sensor state; later calls append timestamped lines to it. The
 * active file name is shared state guarded by the synchronized methods, and disabling clears it so
 * the next file starts fresh. ELM and BLE messages are written even while the logger is disabled.
 */
package com.pelnorix.v2.sdk.utils.logmanager

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.pelnorix.android.tracking.R
import com.pelnorix.android.tracking.utils.NetworkTools
import com.pelnorix.android.tracking.utils.Utils
import com.pelnorix.v2.sdk.utils.BatteryUtils
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.DateUtils
import com.pelnorix.v2.sdk.utils.DeviceUtils
import com.pelnorix.v2.sdk.utils.FileUtils
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.S3PublishUtils
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Date

class FileLogger
    : Logger {
    // Modules that are written to the log even when the logger is disabled
    private val enabledModules: List<ModulesPrefixes>
    @Volatile
    override var enabled = true
    // Volatile so reads outside the synchronized methods, such as activeLogName, see the latest
    // value.
    @Volatile
    var activeLogFileName: String?

    init {
        enabledModules = listOf(ModulesPrefixes.ELM, ModulesPrefixes.BLE)
        activeLogFileName = null
    }

    private fun getLogsDir(context: Context): File {
        // The application context is used for the storage path whichever context the caller
        // passed.
        val context = context.getApplicationContext()
        return File(FileUtils.getStoragePath(context) + File.separator, "telematics_logs" + File.separator)
    }

    @Throws(IOException::class)
    private fun checkAndCreateDir(context: Context): File {
        val logDir = getLogsDir(context)

        // Throws when the folder is missing and cannot be created; each caller of
        // checkAndCreateDir in this class calls it inside a try block that catches this.
        if (!logDir.exists() && !logDir.mkdirs()) {
            throw IOException("Can't create dir, $logDir")
        }

        return logDir
    }

    @Synchronized
    override fun enableLogger(enable: Boolean) {
        enabled = enable
        // Clearing the name means the next write, once enabled again or from an ELM or BLE module,
        // goes through startNewLog and gets a new file with its own header.
        if (!enable) {
            activeLogFileName = null
        }
    }

    @Synchronized
    override fun isLoggerEnabled(): Boolean {
        return enabled
    }

    @Synchronized
    override fun startNewLog(context: Context) {
        // Returns early only when logging is off and no module is exempt from that switch.
        if (!isLoggerEnabled() && enabledModules.isEmpty()) {
            return
        }

        try {
            // The name is set before anything is written, so if the header write fails and the
            // error is swallowed below, log still has a name to write into.
            activeLogFileName = DateUtils.filenameLogFormatter.format(Date()) + ".txt"
            val model = Utils.getDeviceName()
            val appNameAndPackage =
                Utils.getAppName(context, context.getString(R.string.app_name))
            val appVersion = Utils.getAppVersion(context)
            val osVersion = ContextUtils.getDeviceOSVersion()
            val wifiEnabled = NetworkTools.hasWifiConnection(context)
            val hasGpsModule = DeviceUtils.hasGps(context)
            val gpsEnabled = LocationUtils.isGpsEnabled(context)
            val mobileDataEnabled = NetworkTools.hasMobileDataConnection(context)
            val networkProviderEnabled = LocationUtils.isNetworkEnabled(context)
            val hasAccelerometer = DeviceUtils.hasAccelerometer(context)
            val isRootDevice = DeviceUtils.isDeviceRooted()
            val chargeLevel: Double = BatteryUtils.getBatteryLevelInPercentage(context)
            val chargerStatus = BatteryUtils.getBatteryStatus(context)
            val isLocationPermissionsGranted =
                ContextUtils.isLocationPermissionsGranted(context)
            val lastKnowLocation =
                LocationUtils.getLastKnownLocation(context)
            // Both stay null when there is no last known location, so the header then reads "null,
            // null".
            var lat: Double? = null
            var lon: Double? = null
            if (lastKnowLocation != null) {
                lat = lastKnowLocation.latitude
                lon = lastKnowLocation.longitude
            }

            val sdkVersion = "2.2.230"


            // Opened in append mode, so if the formatter yields a name that already exists the
            // header is added to the end of that file.
            FileWriter(File(checkAndCreateDir(context), activeLogFileName!!), true).use { fw ->
                fw.write("Dev manufacture/model: " + model)
                fw.write("\n")
                fw.write("App name/id: " + appNameAndPackage)
                fw.write("\n")
                fw.write("App ver.: " + appVersion)
                fw.write("\n")

                fw.write("SDK ver.: " + sdkVersion)
                fw.write("\n")

                fw.write("osVersion ver.: " + osVersion)
                fw.write("\n")
                fw.write("wifiEnabled: " + wifiEnabled)
                fw.write("\n")
                fw.write("hasGps: " + hasGpsModule)
                fw.write("\n")
                fw.write("gpsEnabled: " + gpsEnabled)
                fw.write("\n")
                fw.write("mobileDataEnabled: " + mobileDataEnabled)
                fw.write("\n")
                fw.write("networkProviderEnabled: " + networkProviderEnabled)
                fw.write("\n")
                fw.write("hasAccelerometer: " + hasAccelerometer)
                fw.write("\n")
                fw.write("isRootDevice: " + isRootDevice)
                fw.write("\n")
                fw.write("chargeLevel: " + chargeLevel)
                fw.write("\n")
                fw.write("chargerStatus: " + chargerStatus)
                fw.write("\n")
                fw.write("isLocationPermissionsGranted: " + isLocationPermissionsGranted)
                fw.write("\n")
                fw.write("lastKnownLocation lat/lon: " + lat + ", " + lon)
                fw.write("\n")
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override val activeLogName: String?
        get() = activeLogFileName

    @Synchronized
    override fun log(
        context: Context,
        module: ModulesPrefixes,
        source: String?,
        logstring: String,
        loglevel: LogsLevels
    ) {
        if (!isLoggerEnabled() && !enabledModules.contains(module)) {
            return
        }

        // Both calls run under this method's lock, which startNewLog can take again on the same
        // thread, so no other thread can change the file name between creating it and writing the
        // line.
        if (activeLogFileName != null) {
            write(context, loglevel, module, source, logstring, activeLogFileName!!)
        } else {
            startNewLog(context)
            write(context, loglevel, module, source, logstring, activeLogFileName!!)
        }
    }

    fun write(
        context: Context,
        loglevel: LogsLevels,
        module: ModulesPrefixes,
        source: String?,
        logstring: String,
        filename: String
    ) {
        val outstring: String
        // isEmpty is true for both null and an empty string; such lines go to Logcat as errors
        // under a fixed [SDK] tag whatever their level, and the file line uses [SDK] in place of
        // the source.
        if (TextUtils.isEmpty(source)) {
            Log.e("[SDK]", logstring)
            outstring = ("[" + loglevel.prefix + "] [" + module.prefix + "] "
                    + "[SDK] " + logstring)
        } else {
            val sLogTAG = ("[" + loglevel.prefix + "] [" + module.prefix + "] "
                    + "[" + source + "]")
            when (loglevel) {
                LogsLevels.INFO -> Log.i(sLogTAG, logstring)
                LogsLevels.DEBUG -> Log.d(sLogTAG, logstring)
                LogsLevels.FATAL -> Log.e(sLogTAG, logstring)
                LogsLevels.ERROR -> Log.e(sLogTAG, logstring)
                LogsLevels.VERBOSE -> Log.v(sLogTAG, logstring)
                LogsLevels.WARN -> Log.w(sLogTAG, logstring)
                LogsLevels.EXTERNAL -> Log.e(sLogTAG, logstring)
                else -> {}
            }
            // For example, source "Gps" and text "fix" produce "[<level>] [<module>] [Gps] fix",
            // prefixed in the file by the short time format and a colon.
            outstring = ("[" + loglevel.prefix + "] [" + module.prefix + "] "
                    + "[" + source + "] " + logstring)
        }

        try {
            // The file is opened, appended to and closed on every call; any failure, including a
            // folder that cannot be created, is printed and dropped, so the caller never sees it.
            FileWriter(File(checkAndCreateDir(context), filename), true).use { writer ->
                val strTime =
                    DateUtils.shortLogFormatter.format(Date())
                writer.write("$strTime: $outstring")
                writer.write("\n")
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    @Throws(IOException::class)
    override fun sendLogFiles(context: Context, deviceId: String) {
        // The folder is resolved here without being created, unlike in the write paths.
        S3PublishUtils.sendFiles(
            context,
            getLogsDir(context),
            deviceId,
            activeLogFileName
        )
    }
}
