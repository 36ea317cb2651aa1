/*
 * Forwards check-in parameters unchanged to CheckInApi.checkIn inside the inherited middleware's
 * requestAsync. The RequestResult is typed with Void, so no response body is passed back.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.network.api.CheckInApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import com.dordalin.domain.gateway.ICheckInGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.CheckInParams

class CheckInGateway(
    private val api: CheckInApi,
    middleware: IMiddleware
) : BaseGateway(middleware),
    ICheckInGateway {
    override suspend fun checkIn(params: CheckInParams): RequestResult<Void> = middleware.requestAsync {
        api.checkIn(params)
    }
}
