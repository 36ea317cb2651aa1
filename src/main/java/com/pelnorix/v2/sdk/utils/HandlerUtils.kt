/*
 * Starts a named background HandlerThread and returns its Looper, and quits any Looper other than
 * the main one.
 */
package com.pelnorix.v2.sdk.utils

import android.os.HandlerThread
import android.os.Looper

object HandlerUtils  {

    fun createLooper(looperName: String): Looper {
        val handlerThread = HandlerThread(looperName).apply {
            start()
        }
        return handlerThread.looper
    }

    fun quitLooper(looper: Looper) {
        // The main Looper is skipped because Android does not allow it to quit.
        if (Looper.getMainLooper() != looper)
            looper.quit()
    }
}
