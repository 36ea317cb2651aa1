/*
 * Schedules uploads of tracks and logs as WorkManager jobs that run only while the network is
 * connected. Each job is enqueued as unique work whose name equals its tag. One-time sends use
 * REPLACE, so a new request takes the place of a pending one with the same name. The periodic log
 * upload uses KEEP, so an existing schedule stays as it is. Only periodic requests carry the
 * shared common tag that cancelAllPeriodicWorks targets.
 */
package com.pelnorix.v2.sdk.sync

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.pelnorix.v2.sdk.sync.workers.SendLogsWorker
import com.pelnorix.v2.sdk.sync.workers.SendTracksWorker
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

import java.util.concurrent.TimeUnit

class SyncManagerImpl(
    val appContext: Context
) : SyncManager {

    /**
     * Built from the application context of appContext, so WorkManager is never obtained from a
     * passed Activity or Service context.
     */
    private val workManager = WorkManager.getInstance(appContext.applicationContext)

    override fun sendTracks() {
        // REPLACE cancels any pending or running track upload with this name and enqueues this
        // request in its place.
        enqueueUniqueOneTimeWork(
            tag = "com.pelnorix.v2.sdk.sync.workers.upload.tracks",
            workRequest = prepareOneTimeWorkerRequest(
                SendTracksWorker::class.java,
                "com.pelnorix.v2.sdk.sync.workers.upload.tracks"
            )
        )
        SdkLogger.sdkLogger?.info(
            appContext,
            ModulesPrefixes.SYNC_MANAGER,
            "SyncManager",
            "enqueueUniqueOneTimeWork=sendTracks"
        )
    }

    override fun sendLogs() {
        enqueueUniqueOneTimeWork(
            tag = "com.pelnorix.v2.sdk.sync.workers.upload.logs",
            workRequest = prepareOneTimeWorkerRequest(
                SendLogsWorker::class.java,
                "com.pelnorix.v2.sdk.sync.workers.upload.logs"
            )
        )
        SdkLogger.sdkLogger?.info(
            appContext,
            ModulesPrefixes.SYNC_MANAGER,
            "SyncManager",
            "enqueueUniqueOneTimeWork=sendLogs"
        )
    }

    override fun sendLogsPeriodically() {
        // With KEEP, a repeat call while the 30-minute schedule exists does nothing, so the
        // interval does not restart on every call.
        enqueueUniquePeriodicWork(
            tag = "com.pelnorix.v2.sdk.sync.workers.upload.logs.period",
            workRequest = preparePeriodicWorkerRequest(
                SendLogsWorker::class.java,
                "com.pelnorix.v2.sdk.sync.workers.upload.logs.period"
            )
        )

        SdkLogger.sdkLogger?.info(
            appContext,
            ModulesPrefixes.SYNC_MANAGER,
            "SyncManager",
            "enqueueUniquePeriodicWork=sendLogsPeriodically"
        )
    }

    override fun syncAllDataOneTime() {
        SdkLogger.sdkLogger?.info(
            appContext,
            ModulesPrefixes.SYNC_MANAGER,
            "SyncManager",
            "enqueueUniqueOneTimeWork=syncAllDataOneTime"
        )
        // Logs are enqueued before tracks, but the two are separate unique works with no chain
        // between them, so WorkManager may run them in either order.
        sendLogs()
        sendTracks()
    }

    /**
     * Cancels every job in this app's WorkManager, not only the ones scheduled here. Callers can
     * use the returned Operation to wait for the cancellation.
     */
    override fun cancelAllWorks(): Operation = workManager.cancelAllWork()

    override fun cancelAllPeriodicWorks() {
        // Only the periodic request carries this common tag, so queued one-time uploads are not
        // affected.
        workManager.cancelAllWorkByTag("com.pelnorix.v2.sdk.sync.common.tag")
    }

    override fun cancelWorkByTag(tag: String) {
        workManager.cancelAllWorkByTag(tag)
    }

    // region HELPERS
    private fun <W : ListenableWorker> preparePeriodicWorkerRequest(
        workerClass: Class<W>,
        tag: String
    ): PeriodicWorkRequest {

        // Runs every 30 minutes while the network is connected. The request is tagged with its own
        // tag and with the common tag used for bulk cancellation.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        return PeriodicWorkRequest.Builder(
            workerClass,
            30L, TimeUnit.MINUTES
        )
            .addTag(tag)
            .addTag("com.pelnorix.v2.sdk.sync.common.tag")
            .setConstraints(constraints)
            .build()
    }

    /**
     * Uses the same network constraint as the periodic request but carries only its own tag.
     */
    private fun <W : ListenableWorker> prepareOneTimeWorkerRequest(
        workerClass: Class<W>,
        tag: String
    ): OneTimeWorkRequest {

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        return OneTimeWorkRequest.Builder(workerClass)
            .addTag(tag)
            .setConstraints(constraints)
            .build()
    }

    /**
     * Same as the two-argument version, but also attaches data as the worker's input data.
     */
    private fun <W : ListenableWorker> prepareOneTimeWorkerRequest(
        workerClass: Class<W>,
        tag: String,
        data: Data
    ): OneTimeWorkRequest {

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        return OneTimeWorkRequest.Builder(workerClass)
            .addTag(tag)
            .setInputData(data)
            .setConstraints(constraints)
            .build()
    }

    private fun enqueueUniquePeriodicWork(
        tag: String,
        workRequest: PeriodicWorkRequest,
        policy: ExistingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.KEEP
    ) {
        // The tag also serves as the unique work name, so each tag maps to at most one schedule.
        workManager.enqueueUniquePeriodicWork(tag, policy, workRequest)
    }

    private fun enqueueUniqueOneTimeWork(
        tag: String,
        workRequest: OneTimeWorkRequest,
        policy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
    ) {
        workManager.enqueueUniqueWork(
            tag,
            policy,
            workRequest
        )
    }

    // endregion

}
