/*
 * Deletes a place on the server by id and, only after Success, removes the same id from the local
 * database; Failure and Forbidden are logged under the class tag and returned as they are, not
 * converted.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IPlacesGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.RequestResult.Failure
import com.dordalin.domain.model.RequestResult.Forbidden
import com.dordalin.domain.model.RequestResult.Success
import com.dordalin.domain.storage.ILogger
import kotlinx.coroutines.Dispatchers.IO

class DeletePlaceUseCase(
    private val gateway: IPlacesGateway,
    private val logger: ILogger
) : RequestResultUseCase<Int?, Any>(IO) {
    override suspend fun buildUseCaseResult(params: Int?): RequestResult<Any> {
        // A null id throws here before any request is made.
        return when(val result = gateway.delete(params!!)) {
            is Failure ->  {
                logger.logE(TAG, result.message)
                return result
            }
            is Forbidden ->  {
                logger.logE(TAG, result.message)
                return result
            }
            is Success -> {
                gateway.deleteFromDbById(params!!)
                return result
            }
            else -> result
        }
    }

    companion object {
        /**
         * Tag passed to the logger by both error branches.
         */
        private const val TAG = "DeletePlaceUseCase"
    }
}
