/*
 * Contract for scheduling and cancelling background uploads of tracks and logs through WorkManager
 * jobs.
 */
package com.pelnorix.v2.sdk.sync

import androidx.work.Operation

interface SyncManager {

    fun cancelWorkByTag(tag: String)

    fun cancelAllWorks(): Operation

    fun sendTracks()

    fun sendLogs()

    fun sendLogsPeriodically()

    fun syncAllDataOneTime()

    fun cancelAllPeriodicWorks()

}
