/*
 * Lazily creates one shared FileLogger the first time sdkLogger is read. It uses double-checked
 * locking on the Logger class, so concurrent first reads build only one instance.
 */
package com.pelnorix.v2.sdk.utils.logmanager

object SdkLogger {
    @Volatile lateinit private var logger: Logger

    val sdkLogger: Logger
        get() {

            if (!::logger.isInitialized) {
                synchronized(Logger::class.java) {
                    if (!::logger.isInitialized) {
                        logger= FileLogger()
                    }
                }
            }

            return logger
        }
}
