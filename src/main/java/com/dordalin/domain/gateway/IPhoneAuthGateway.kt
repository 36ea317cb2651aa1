/*
 * signUpByPhone returns RequestResult<Unit>, so this call by itself yields no AuthTokens.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.PhoneLogin

interface IPhoneAuthGateway {
    suspend fun signUpByPhone(phoneLogin: PhoneLogin): RequestResult<Unit>
}
