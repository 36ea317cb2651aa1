/*
 * A WorkManager worker whose doWork does no work and always returns success; its companion holds
 * the tag string for it.
 */
package com.pelnorix.v2.sdk.sync.workers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

internal class AllSyncWorker(
        val context: Context,
        params: WorkerParameters
) : Worker(context, params) {

    companion object {
        const val TAG = "com.pelnorix.v2.sdk.sync.workers.worker.all"
    }

    override fun doWork(): Result {
        return Result.success()
    }

}
