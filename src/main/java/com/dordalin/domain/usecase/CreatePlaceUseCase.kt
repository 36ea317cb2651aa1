package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IPlacesGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.Place
import com.dordalin.domain.storage.ILogger
import kotlinx.coroutines.Dispatchers

class CreatePlaceUseCase(
    private val gateway: IPlacesGateway,
    private val logger: ILogger
) : RequestResultUseCase<Place, com.dordalin.domain.model.response.Place?>(Dispatchers.IO) {

    override suspend fun buildUseCaseResult(params: Place?): RequestResult<com.dordalin.domain.model.response.Place?> {
        val result = gateway.create(params!!)
        when (result) {
            is RequestResult.Success -> result.data?.let { gateway.savePlace(it) }
            is RequestResult.Failure -> logger.logE(TAG, result.message)
            is RequestResult.Forbidden -> logger.logE(TAG, result.message)
        }
        return result
    }

    companion object {
        private const val TAG = "CreatePlaceUseCase"
    }
}
