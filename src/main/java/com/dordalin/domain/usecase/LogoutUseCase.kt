/*
 * Logs out by forwarding a LogoutLocation to the logout gateway and returning its result
 * unchanged; the context defaults to Dispatchers.IO.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ILogoutGateway
import com.dordalin.domain.model.request.LogoutLocation

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

class LogoutUseCase(
    private val logoutGateway: ILogoutGateway,
    executionContext: CoroutineContext = Dispatchers.IO
) : RequestResultUseCase<LogoutLocation, Any>(executionContext) {

    /**
     * A null params throws NullPointerException through !!.
     */
    override suspend fun buildUseCaseResult(params: LogoutLocation?) =
        logoutGateway.logout(params!!)
}
