/*
 * Forwards a phone login to the gateway on the IO dispatcher and returns its result unchanged;
 * null params throw NullPointerException.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ILoginsGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.PhoneLogin

import kotlinx.coroutines.Dispatchers

class AddPhoneLoginUseCase(private val gateway: ILoginsGateway) : RequestResultUseCase<PhoneLogin, Any>(Dispatchers.IO) {

    override suspend fun buildUseCaseResult(params: PhoneLogin?): RequestResult<Any> {
        return gateway.addPhoneLogin(params!!)
    }

}
