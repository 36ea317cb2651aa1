/*
 * Holds shared SimpleDateFormat instances and formats epoch milliseconds with them in the default
 * time zone. SimpleDateFormat is not thread-safe, so both methods are synchronized on the object
 * lock.
 */
package com.pelnorix.v2.sdk.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    val longDateFormat = SimpleDateFormat("yyyy dd MM, hh:mm:ss a", Locale.CANADA)
    val serverDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss ZZ", Locale.US)
    val logsDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss ZZ", Locale.US)
    val fullFormatter = SimpleDateFormat("yyyy-MM-dd-HH", Locale.US)
    val shortLogFormatter = SimpleDateFormat("HH:mm:ss.SSS a", Locale.US)
    val filenameLogFormatter = SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.US)

    @Synchronized
    fun format(time: Long, dateFormat: SimpleDateFormat): String {
        return dateFormat.format(Date(time))
    }

    @Synchronized
    fun convertTimeToServerFormat(time: Long): String {
        // Creates a new formatter on each call. Unlike serverDateFormat, it has no space before
        // the zone offset, e.g. "...T10:00:00+0000".
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.US).format(Date(time))
    }
}
