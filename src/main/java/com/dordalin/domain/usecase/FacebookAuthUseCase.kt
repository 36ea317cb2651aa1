/*
 * Signs up with Facebook login data through the gateway and, on Success with non-null data, stores
 * that data as tokens in the current-user storage; Failure and Forbidden both become Failure with
 * their message.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IFacebookAuthGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.RequestResult.Failure
import com.dordalin.domain.model.RequestResult.Forbidden
import com.dordalin.domain.model.RequestResult.Success
import com.dordalin.domain.model.request.FacebookLogin
import com.dordalin.domain.storage.ICurrentUserData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers.IO

class FacebookAuthUseCase(
    private val gateway: IFacebookAuthGateway,
    private val currentUserData: ICurrentUserData,
    executionContext: CoroutineContext = IO
): RequestResultUseCase<FacebookLogin, Unit>(executionContext) {
    override suspend fun buildUseCaseResult(params: FacebookLogin?): RequestResult<Unit> {
        // A null params throws before any request.
        val result = gateway.signUpByFacebook(params!!)
        if (result is Success) {
            result.data?.let { data ->
                currentUserData.saveTokens(data)
            }
        } else if (result is Failure) {
            return Failure(result.message)
        } else if (result is Forbidden) {
            return Failure(result.message)
        }

        // Also reached for other result variants and when Success carries null data, so Success
        // here does not mean tokens were saved.
        return Success(Unit)
    }
}
