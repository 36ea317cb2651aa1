/*
 * Mirrors each debug or error message to Logcat and to a private app file, one line per message
 * built as date, D or E type letter, tag and text. Every write reopens the file and appends,
 * unless the file is already past 8 MiB, in which case it is truncated first. getLogFile snapshots
 * the current file into a fresh cache temp file.
 */
package com.dordalin.datalayer.storage

import android.app.Application
import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import com.dordalin.domain.storage.ILogger
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class Logger(private val app: Application): ILogger {

    companion object {
        private const val MAX_SIZE = 8 * 1024 * 1024
        private const val TYPE_DEBUG = "D"
        private const val TYPE_ERROR = "E"
    }

    private val FILENAME = "logs.log"

    override fun log(tag: String, message: String) {
        Log.d(tag, message)
        writeToFile(message, tag, TYPE_DEBUG)
    }

    override fun logE(tag: String, message: String?, throwable: Throwable?) {
        Log.e(tag, message, throwable)
        // A null message is rendered as the text null, and the stack frames follow with no
        // separator, one per line.
        writeToFile("$message${throwable?.stackTrace.orEmpty().joinToString("\n")}", tag, TYPE_ERROR)
    }

    /**
     * Each call makes a new temp file; openFileInput throws FileNotFoundException if nothing has
     * been logged yet.
     */
    override fun getLogFile() = File.createTempFile("logs", ".log", app.cacheDir).apply {
        FileOutputStream(this).use { fos ->
            app.openFileInput(FILENAME).use { it.copyTo(fos) }
        }
    }

    private fun writeToFile(message: String, tag: String, type: String) {
        val file = File(app.filesDir, FILENAME)
        // Start the log over once it grows past MAX_SIZE, otherwise append
        val mode = if (file.length() > MAX_SIZE) Context.MODE_PRIVATE else Context.MODE_APPEND
        app.openFileOutput(FILENAME, mode).use {
            val date = DateFormat.format("yyyy-MM-dd hh:mm:ss", Date())
            it.write(
                "$date $type/$tag: $message\n".toByteArray()
            )
        }
    }

}
