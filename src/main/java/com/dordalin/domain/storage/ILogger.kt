/*
 * Declares tagged logging of messages and errors, and access to a log file.
 */
package com.dordalin.domain.storage

import java.io.File

interface ILogger {
    fun log(tag: String, message: String)
    fun logE(tag: String, message: String? = null, t: Throwable? = null)

    fun getLogFile(): File
}
