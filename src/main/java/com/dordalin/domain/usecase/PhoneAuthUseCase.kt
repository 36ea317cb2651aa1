/*
 * Starts phone sign-up by passing the PhoneLogin to the gateway and returning its Unit result as
 * is; the context defaults to Dispatchers.IO.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IPhoneAuthGateway
import com.dordalin.domain.model.request.PhoneLogin

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

class PhoneAuthUseCase(
    private val gateway: IPhoneAuthGateway,
    executionContext: CoroutineContext = Dispatchers.IO
) : RequestResultUseCase<PhoneLogin, Unit>(executionContext) {

    override suspend fun buildUseCaseResult(params: PhoneLogin?) =
        gateway.signUpByPhone(params!!)
}
