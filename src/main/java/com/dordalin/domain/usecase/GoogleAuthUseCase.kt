/*
 * Signs in with a Google login through the gateway, stores any returned tokens in current user
 * data, and reduces the outcome to Success(Unit) or a Failure with the message.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IGoogleAuthGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.GoogleLogin
import com.dordalin.domain.storage.ICurrentUserData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class GoogleAuthUseCase(
    private val gateway: IGoogleAuthGateway,
    private val currentUserData: ICurrentUserData,
    executionContext: CoroutineContext = Dispatchers.IO
) : RequestResultUseCase<GoogleLogin, Unit>(executionContext) {
    override suspend fun buildUseCaseResult(params: GoogleLogin?): RequestResult<Unit> {
        val logInRequestResult = gateway.signUpByGoogle(params!!)

        // Failure and Forbidden both become Failure carrying the original message; any other
        // result falls through to Success(Unit), as does Success with null data, which saves no
        // tokens.
        when (logInRequestResult) {
            is RequestResult.Success -> logInRequestResult.data?.let {
                currentUserData.saveTokens(it)
            }

            is RequestResult.Failure -> return RequestResult.Failure(logInRequestResult.message)
            is RequestResult.Forbidden -> return RequestResult.Failure(logInRequestResult.message)

            else -> {}
        }
        return RequestResult.Success(Unit)
    }
}
