/*
 * Defines the logging contract, with one method per level that checks the module's enabled flag
 * and permitted levels before passing the message to the implementation's log. Debug and external
 * calls pass through the same check but write nothing. Fatal also starts a new log and asks the
 * tracking queue to send logs. Implementations supply log, startNewLog, file sending and the
 * enable switch, which the level methods never consult.
 */
package com.pelnorix.v2.sdk.utils.logmanager

import android.content.Context
import android.util.Log

import com.pelnorix.v2.sdk.TrackingApi

import java.io.IOException

interface Logger {

    var enabled: Boolean
    val activeLogName: String?

    @Throws(IOException::class)
    fun sendLogFiles(context: Context, deviceId: String)

    fun isLoggerEnabled() : Boolean

    fun enableLogger(enable: Boolean)

    /**
     * Error, info, verbose and warn share one pattern: a message reaches log only when the module
     * is enabled and its permittedLevels array contains that level; otherwise it is silently
     * dropped.
     */
    fun error(context: Context, module: ModulesPrefixes, source: String?, logstring: String) {
        if (module.enabled
                && module.permittedLevels.contains(LogsLevels.ERROR)) {
            log(context, module, source, logstring, LogsLevels.ERROR)
        }
    }

    fun info(context: Context, module: ModulesPrefixes, source: String?, logstring: String) {
        if (module.enabled
                && module.permittedLevels.contains(LogsLevels.INFO)) {
            log(context, module, source, logstring, LogsLevels.INFO)
        }
    }

    fun debug(context: Context, module: ModulesPrefixes, source: String?, logstring: String) {
        if (module.enabled
                && module.permittedLevels.contains(LogsLevels.DEBUG)) {
            // Debug messages are not written to the log
        }
    }

    fun verbose(context: Context, module: ModulesPrefixes, source: String?, logstring: String) {
        if (module.enabled
                && module.permittedLevels.contains(LogsLevels.VERBOSE)) {
            log(context, module, source, logstring, LogsLevels.VERBOSE)
        }
    }

    fun warn(context: Context, module: ModulesPrefixes, source: String?, logstring: String) {
        if (module.enabled
                && module.permittedLevels.contains(LogsLevels.WARN)) {
            log(context, module, source, logstring, LogsLevels.WARN)
        }
    }

    fun fatal(context: Context, module: ModulesPrefixes, source: String?, logstring: String) {
        if (module.enabled
                && module.permittedLevels.contains(LogsLevels.FATAL)) {
            log(context, module, source, logstring, LogsLevels.FATAL)
        }
        // These steps run after the filter, so a new log is started and sending is requested even
        // when the module or level rejected the fatal message.
        startNewLog(context)
        // A failure while getting or using the queue goes only to Android's log, so fatal does not
        // throw from this step.
        try {
            TrackingApi.getInstance().getQueue().putQueueSendLogs(true)
        } catch (e: Exception) {
            Log.e("Logger", "getQueue failed: " + e.message)
        }
    }

    fun external(context: Context, module: ModulesPrefixes, source: String?, logstring: String) {
        if (module.enabled
                && module.permittedLevels.contains(LogsLevels.EXTERNAL)) {
            // External messages are not written to the log
        }
    }

    fun log(context: Context, module: ModulesPrefixes, source: String?, logstring: String, loglevel: LogsLevels)

    fun startNewLog(context: Context)

}
