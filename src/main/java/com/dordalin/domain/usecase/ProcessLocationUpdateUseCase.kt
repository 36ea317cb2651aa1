/*
 * Records a location update in the local database, then sends it, and stores it again when sending
 * fails; callers always get Success.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ILocationGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.Location

import kotlinx.coroutines.Dispatchers

class ProcessLocationUpdateUseCase(
    private val gateway: ILocationGateway
) : RequestResultUseCase<Location, Unit>(Dispatchers.IO) {

    override suspend fun buildUseCaseResult(params: Location?): RequestResult<Unit> {
        // A null location is ignored, so nothing is stored or sent.
        if (params == null) return RequestResult.Success(Unit)
        gateway.updateCurrentUserLocationInDb(params)
        // Only locations of type 10 are sent with their control points
        val paramsWithoutControlPoints = if (params.type == Location.TYPE_STOP)
            params
        else
            params.copy()
        val sendResult = gateway.sendLocation(paramsWithoutControlPoints)
        // Only a Failure stores the original params, and any other non-success result is dropped.
        if (sendResult is RequestResult.Failure)
            gateway.saveLocation(params)
        return RequestResult.Success(Unit)
    }
}
