/*
 * Points to an HF_logs directory under the FileUtils storage path. A private helper creates that
 * directory or throws IOException. write discards its input.
 */
package com.pelnorix.v2.sdk.utils

import android.content.Context
import java.io.File
import java.io.IOException

object LoggingHFUtils {

    fun getLogsDir(context: Context): File {
        val appContext = context.applicationContext
        return File(FileUtils.getStoragePath(appContext) + File.separator, "HF_logs" + File.separator)
    }

    @Throws(IOException::class)
    private fun checkAndCreateDir(context: Context): File {
        val logsDir = getLogsDir(context)
        // An existing directory passes. Otherwise a false result from mkdirs means creation
        // failed.
        if (!logsDir.exists() && !logsDir.mkdirs()) {
            throw IOException("Can't create dir, $logsDir")
        }
        return logsDir
    }

    fun write(context: Context, fileName: String, str: String) {
        // no-op
    }
}
