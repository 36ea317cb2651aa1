/*
 * Lists the modules that can log, each with a display prefix, an enabled flag and the levels
 * Logger's level methods accept for it. All twelve entries are enabled and permit INFO, DEBUG,
 * FATAL, ERROR, VERBOSE and WARN. STATISTICS_API alone also permits EXTERNAL.
 */
package com.pelnorix.v2.sdk.utils.logmanager

/**
 * permittedLevels is tested with contains, so the order of each array does not matter. The prefix
 * is nullable, though every entry here passes a string.
 */
enum class ModulesPrefixes(val prefix: String?, val enabled: Boolean, val permittedLevels: Array<LogsLevels>) {
    CORE("Core",
            true, arrayOf(LogsLevels.INFO, LogsLevels.DEBUG, LogsLevels.FATAL, LogsLevels.ERROR, LogsLevels.VERBOSE, LogsLevels.WARN)),
    SYNC_MANAGER("SyncManager",
            true, arrayOf(LogsLevels.INFO, LogsLevels.DEBUG, LogsLevels.FATAL, LogsLevels.ERROR, LogsLevels.VERBOSE, LogsLevels.WARN)),
    PERMISSIONS("Permissions",
            true, arrayOf(LogsLevels.INFO, LogsLevels.DEBUG, LogsLevels.FATAL, LogsLevels.ERROR, LogsLevels.VERBOSE, LogsLevels.WARN)),
    CORE_API("CoreAPI",
            true, arrayOf(LogsLevels.INFO, LogsLevels.DEBUG, LogsLevels.FATAL, LogsLevels.ERROR, LogsLevels.VERBOSE, LogsLevels.WARN)),
    /**
     * This is the only entry where Logger.external passes its check, but that method writes
     * nothing even then.
     */
    STATISTICS_API("StatisticsAPI",
            true, arrayOf(LogsLevels.INFO, LogsLevels.DEBUG, LogsLevels.FATAL, LogsLevels.ERROR, LogsLevels.VERBOSE, LogsLevels.WARN, LogsLevels.EXTERNAL)),
    CACHE("Cache",
            true, arrayOf(LogsLevels.INFO, LogsLevels.DEBUG, LogsLevels.FATAL, LogsLevels.ERROR, LogsLevels.VERBOSE, LogsLevels.WARN)),
    HF("HighFreqData",
            true, arrayOf(LogsLevels.INFO, LogsLevels.DEBUG, LogsLevels.FATAL, LogsLevels.ERROR, LogsLevels.VERBOSE, LogsLevels.WARN)),
    RTD("RealTimeData",
            true, arrayOf(LogsLevels.INFO, LogsLevels.DEBUG, LogsLevels.FATAL, LogsLevels.ERROR, LogsLevels.VERBOSE, LogsLevels.WARN)),
    RTD_API("RealTimeDataAPI",
            true, arrayOf(LogsLevels.INFO, LogsLevels.DEBUG, LogsLevels.FATAL, LogsLevels.ERROR, LogsLevels.VERBOSE, LogsLevels.WARN)),
    BLE("Bluetooth",
            true, arrayOf(LogsLevels.INFO, LogsLevels.DEBUG, LogsLevels.FATAL, LogsLevels.ERROR, LogsLevels.VERBOSE, LogsLevels.WARN)),
    ELM("ELM327",
            true, arrayOf(LogsLevels.INFO, LogsLevels.DEBUG, LogsLevels.FATAL, LogsLevels.ERROR, LogsLevels.VERBOSE, LogsLevels.WARN)),
    BEACONS("Beacons",
            true, arrayOf(LogsLevels.INFO, LogsLevels.DEBUG, LogsLevels.FATAL, LogsLevels.ERROR, LogsLevels.VERBOSE, LogsLevels.WARN));

    companion object
}
