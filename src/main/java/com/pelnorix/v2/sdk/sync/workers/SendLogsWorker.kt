/*
 * A WorkManager worker that, each time it runs, asks the queue of the shared TrackingApi instance
 * to put a log send request and then always returns success.
 */
package com.pelnorix.v2.sdk.sync.workers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.pelnorix.v2.sdk.TrackingApi

internal class SendLogsWorker(
        val context: Context,
        params: WorkerParameters
) : Worker(context, params) {

    companion object {
        const val TAG_ONETIME = "com.pelnorix.v2.sdk.sync.workers.upload.logs"
        const val TAG_PERIOD = "com.pelnorix.v2.sdk.sync.workers.upload.logs.period"
    }

    override fun doWork(): Result {
        TrackingApi.getInstance().getQueue().putQueueSendLogs()
        return Result.success()
    }

}
