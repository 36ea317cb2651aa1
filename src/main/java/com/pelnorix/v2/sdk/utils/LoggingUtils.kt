/*
 * Writes each message to Logcat and appends it, with a timestamp, to a text file in a
 * telematics_logs directory under the FileUtils storage path. write and writeStatic behave the
 * same; writeStatic is also exposed to Java as a static method. Both call writeSplitHours, which
 * names the file from the current time formatted by DateUtils.fullFormatter, so that format
 * decides how lines are split across files.
 */
package com.pelnorix.v2.sdk.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Date
import kotlin.io.use

object LoggingUtils {

    fun getLogsDir(context: Context): File {
        val appContext = context.applicationContext
        return File(FileUtils.getStoragePath(appContext) + File.separator, "telematics_logs" + File.separator)
    }

    @Throws(IOException::class)
    private fun checkAndCreateDir(context: Context): File {
        val logsDir = getLogsDir(context)
        if (!logsDir.exists() && !logsDir.mkdirs()) {
            throw IOException("Can't create dir, $logsDir")
        }
        return logsDir
    }

    fun write(context: Context, tag: String?, str: String) {
        // A null or empty tag uses a generic Logcat tag, and the file line gets no tag prefix.
        if (TextUtils.isEmpty(tag)) {
            Log.d("[Sdk log]", str)
        } else {
            Log.d("[$tag]", str)
        }

        writeSplitHours(context, if (TextUtils.isEmpty(tag)) str else "[$tag] $str")
    }

    /** Used for writing logs from static methods */
    @JvmStatic
    fun writeStatic(context: Context, tag: String?, str: String) {
        if (TextUtils.isEmpty(tag)) {
            Log.d("[Sdk log]", str)
        } else {
            Log.d("[$tag]", str)
        }

        writeSplitHours(context, if (TextUtils.isEmpty(tag)) str else "[$tag] $str")
    }

    private fun writeSplitHours(context: Context, str: String) {
        try {
            val date = Date()
            val fileName = DateUtils.fullFormatter.format(date) + ".txt"
            // The directory is checked and created if missing on every write.
            val logsDir = checkAndCreateDir(context)
            val f = File(logsDir, fileName)
            // The file is opened in append mode, and use closes the writer even if a write throws.
            FileWriter(f, true).use {
                it.write("${DateUtils.shortLogFormatter.format(date)}: $str")
                it.write("\n")
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }
}
