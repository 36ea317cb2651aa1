/*
 * Passes check-in params to the check-in gateway and returns its result as is; null params throw
 * NullPointerException.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ICheckInGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.CheckInParams

class CheckInUseCase(private val checkInGateway: ICheckInGateway) : RequestResultUseCase<CheckInParams, Void>() {

    override suspend fun buildUseCaseResult(params: CheckInParams?): RequestResult<Void> {
        return checkInGateway.checkIn(params!!)
    }

}
