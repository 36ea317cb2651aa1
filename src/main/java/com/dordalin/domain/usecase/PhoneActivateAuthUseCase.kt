/*
 * Completes phone login activation by turning the gateway's result into a Unit result, and on
 * success saves any returned tokens into current user data.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IPhoneActivateAuthGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.ActivatePhoneLogin
import com.dordalin.domain.storage.ICurrentUserData

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

class PhoneActivateAuthUseCase(
    private val gateway: IPhoneActivateAuthGateway,
    private val currentUserData: ICurrentUserData,
    executionContext: CoroutineContext = Dispatchers.IO
) : RequestResultUseCase<ActivatePhoneLogin, Unit>(executionContext) {

    override suspend fun buildUseCaseResult(params: ActivatePhoneLogin?): RequestResult<Unit> {
        val result = gateway.activatePhone(params!!)
        if (result is RequestResult.Success) {
            // Tokens are saved only when data is non-null; a success with null data still ends in
            // Success(Unit).
            result.data?.let { currentUserData.saveTokens(it) }
        } else if (result is RequestResult.Failure) {
            return RequestResult.Failure(result.message)
        } else if (result is RequestResult.Forbidden) {
            // Forbidden reaches callers as a plain Failure carrying the same message.
            return RequestResult.Failure(result.message)
        }
        return RequestResult.Success(Unit)
    }
}
