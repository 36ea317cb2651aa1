/*
 * Takes the same ActivatePhoneLogin type as ILoginsGateway.activatePhoneLogin, but this call
 * returns AuthTokens instead of an empty result.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.ActivatePhoneLogin
import com.dordalin.domain.model.response.AuthTokens

interface IPhoneActivateAuthGateway {
    suspend fun activatePhone(activatePhoneLogin: ActivatePhoneLogin): RequestResult<AuthTokens>
}
