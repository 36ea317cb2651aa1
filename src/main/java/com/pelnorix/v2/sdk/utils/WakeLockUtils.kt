/*
 * Acquires and releases partial wake locks, which keep the CPU running while the screen may be
 * off.
 */
package com.pelnorix.v2.sdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.PowerManager

object WakeLockUtils {

    @SuppressLint("WakelockTimeout")
    fun acquireWakeLock(context: Context, lockTag: String): PowerManager.WakeLock {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, lockTag)
        if (!wakeLock.isHeld) {
            // Acquired without a timeout, so the lock stays held until the caller passes it back
            // to releaseWakeLock.
            wakeLock.acquire()
        }
        return wakeLock
    }

    fun releaseWakeLock(wakeLock: PowerManager.WakeLock?) {
        wakeLock?.let {
            if (it.isHeld) {
                it.release()
            }
        }
    }

}
