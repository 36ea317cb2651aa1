/*
 * Sends an edited place to the API on the IO dispatcher and, on success, writes the same place
 * into the local database; failures and forbidden responses are logged with their message and
 * returned unchanged.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IPlacesGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.Place
import com.dordalin.domain.storage.ILogger
import kotlinx.coroutines.Dispatchers

class UpdatePlaceUseCase(
    private val gateway: IPlacesGateway,
    private val logger: ILogger
) : RequestResultUseCase<Place, Any>(Dispatchers.IO) {
    
    override suspend fun buildUseCaseResult(params: Place?): RequestResult<Any> {
        // Both params and its id must be non-null, otherwise this throws before any request.
        val result = gateway.update(params!!.id!!, params)
        if (result is RequestResult.Success) {
            gateway.updatePlaceInDb(params)
        } else {
            val message = when (result) {
                is RequestResult.Failure -> result.message
                is RequestResult.Forbidden -> result.message
                else -> return result
            }
            logger.logE(TAG, message)
        }
        return result
    }
    
    companion object {
        private const val TAG = "UpdatePlaceUseCase"
    }
}
