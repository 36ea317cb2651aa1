package com.pelnorix.v2.sdk

interface TrackingStateListener {
    fun onStartTracking()
    fun onStopTracking()
}
