package com.pelnorix.v2.sdk.utils.logmanager

enum class LogsLevels(val prefix: String) {
    INFO("I"), DEBUG("D"), FATAL("F"), ERROR("E"), VERBOSE("V"), WARN("W"), EXTERNAL("X")
}
