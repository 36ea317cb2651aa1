/*
 * A WorkManager worker that writes a note under its tag through LoggingUtils, asks the shared
 * TrackingApi queue to put a track send request, and always returns success.
 */
package com.pelnorix.v2.sdk.sync.workers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.utils.LoggingUtils

internal class SendTracksWorker(
        val context: Context,
        params: WorkerParameters
) : Worker(context, params) {

    companion object {
        const val TAG = "com.pelnorix.v2.sdk.sync.workers.upload.tracks"
    }

    override fun doWork(): Result {
        LoggingUtils.write(applicationContext, TAG, "sendTracks called")
        TrackingApi.getInstance().getQueue().putQueueSendTracks()
        return Result.success()
    }

}
