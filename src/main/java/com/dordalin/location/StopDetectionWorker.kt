/*
 * Background job that rebuilds a stop-type Location from a coordinate pair and timestamp packed by
 * createWorkData, records it as the user's last location and then passes it to the location update
 * use case. The use case, logger and last-location store are injected through Koin and resolved on
 * first use inside doWork.
 */
package com.dordalin.location

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.dordalin.datalayer.TAG
import com.dordalin.domain.model.request.Location
import com.dordalin.domain.storage.ILastUserLocation
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.usecase.ProcessLocationUpdateUseCase

import kotlinx.coroutines.coroutineScope

import org.koin.core.KoinComponent
import org.koin.core.inject

class StopDetectionWorker(context: Context, workerParams: WorkerParameters)
    : CoroutineWorker(context, workerParams), KoinComponent {

    private val useCase: ProcessLocationUpdateUseCase by inject()
    private val logger: ILogger by inject()
    private val lastUserLocation: ILastUserLocation by inject()

    override suspend fun doWork(): Result = coroutineScope {
        logger.log(TAG, "doWork")
        // first() is read as latitude and last() as longitude, matching the order createWorkData
        // packs them; a missing array leaves location null, and a missing timestamp becomes 0.
        val location = inputData.getDoubleArray(COORDS)?.run {
            Location(
                lat = first(),
                lng = last(),
                at = inputData.getInt(AT, 0),
                type = Location.TYPE_STOP
            )
        }

        location?.let {
            lastUserLocation.set(it)
            useCase.execute(it)
        }

        // Success is reported even when no coordinates were supplied, so such a run is not
        // retried.
        return@coroutineScope Result.success()
    }

    companion object {
        private const val COORDS = "coords"
        private const val AT = "at"

        fun createWorkData(lat: Double, lon: Double, at: Int): Data = workDataOf(
            COORDS to arrayOf(lat, lon),
            AT to at
        )
    }
}
