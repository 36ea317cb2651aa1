/*
 * Sends locations stored in the local database through the gateway one at a time, deleting each
 * stored row only after it has been sent. The whole pass runs under a lock shared by all
 * instances, so two runs never overlap. Every return path gives Success; read and send problems
 * are only logged.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ILocationGateway
import com.dordalin.domain.model.LocationWithId
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.storage.ILogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ProcessUnsentLocationUseCase(
    private val gateway: ILocationGateway,
    private val logger: ILogger
) : RequestResultUseCase<Unit?, Unit>(Dispatchers.IO) {

    companion object {
        private const val TAG = "mylogs" + "ProcessUnsentLocationUseCase"
        /**
         * Because the lock lives in the companion object, every instance shares it, so concurrent
         * calls cannot send or delete the same stored rows at the same time.
         */
        private val mutex = Mutex()
    }

    override suspend fun buildUseCaseResult(params: Unit?): RequestResult<Unit> {
        mutex.withLock {
            logger.log(TAG, "processing unsent location")
            val locations: List<LocationWithId>? = when (val result = gateway.getLocationsFromDb()) {
                is RequestResult.Success -> result.data
                is RequestResult.Failure -> {
                    logger.logE(TAG, result.message)
                    // Read errors are logged rather than returned, so the caller still gets
                    // Success and nothing is sent.
                    return RequestResult.Success(Unit)
                }
                is RequestResult.Forbidden -> {
                    logger.logE(TAG, result.message)
                    return RequestResult.Success(Unit)
                }
                else -> return RequestResult.Success(Unit)
            }

            logger.log(TAG, "Unsent locations count - ${locations?.size}")

            // A Success that carries null data ends the pass quietly, the same as an empty list.
            locations ?: return RequestResult.Success(Unit)

            for (location in locations) {
                logger.log(TAG, "location - $location")
                val sendRequestResult = gateway.sendLocation(location.location)

                logger.log(TAG, when(sendRequestResult) {
                    is RequestResult.Success -> "Success"
                    else -> "Failure"
                })

                // Only an explicit Failure stops the loop; Forbidden or any other non-Success
                // result is logged as "Failure" but still reaches deleteLocation.
                if (sendRequestResult is RequestResult.Failure) {
                    // Stopping at the first failure leaves that location and all later ones stored
                    // for the next run.
                    break
                }
                // Deletion comes after the send, so a location stays stored until its send has
                // been attempted.
                gateway.deleteLocation(location.id)
            }
        }
        return RequestResult.Success(Unit)
    }

}
