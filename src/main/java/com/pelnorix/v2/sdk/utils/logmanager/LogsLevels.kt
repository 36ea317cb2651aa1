package com.pelnorix.v2.sdk.utils.logmanager

enum class LogsLevels { INFO, DEBUG, FATAL, ERROR, VERBOSE, WARN, EXTERNAL }
