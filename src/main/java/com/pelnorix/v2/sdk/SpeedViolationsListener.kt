package com.pelnorix.v2.sdk

interface SpeedViolationsListener {
    fun onSpeedViolation(violation: SpeedViolation)
}
