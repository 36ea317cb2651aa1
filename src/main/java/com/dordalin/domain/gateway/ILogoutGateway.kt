/*
 * Sends a LogoutLocation request in one suspend call and returns a RequestResult<Void> with no
 * payload.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.LogoutLocation

interface ILogoutGateway {
    suspend fun logout(logoutLocation: LogoutLocation): RequestResult<Void>
}
