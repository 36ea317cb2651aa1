/*
 * One suspend call sends CheckInParams; its RequestResult<Void> carries an outcome but no payload.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.CheckInParams

interface ICheckInGateway {
    suspend fun checkIn(params: CheckInParams): RequestResult<Void>
}
