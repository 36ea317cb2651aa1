/*
 * Links a Facebook login to the account on the IO dispatcher. After a successful link it reloads
 * the current user from the API and saves it locally. Every outcome is reduced to Success(Unit) or
 * a Failure carrying the gateway message.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ILoginsGateway
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.FacebookLogin
import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.ICurrentUserData

import kotlinx.coroutines.Dispatchers

class AddFacebookLoginUseCase(
    private val gateway: ILoginsGateway,
    private val usersGateway: IUsersGateway,
    private val currentUserData: ICurrentUserData
) : RequestResultUseCase<FacebookLogin, Any>(Dispatchers.IO) {
    override suspend fun buildUseCaseResult(params: FacebookLogin?): RequestResult<Any> {
        val result = gateway.addFacebookLogin(params!!)
        if (result is RequestResult.Success<*>) {
            // A failed user reload is ignored, because the link already succeeded, so
            // Success(Unit) is returned either way.
            val resultUser = usersGateway.getUserFromApi(currentUserData.id!!)
            if (resultUser is RequestResult.Success<*>) {
                usersGateway.saveUser(resultUser.data!! as User)
            }
            return RequestResult.Success(Unit)
        } else if (result is RequestResult.Failure) {
            return RequestResult.Failure(result.message)
        } else if (result is RequestResult.Forbidden) {
            // Forbidden becomes a plain Failure; any other result kind falls through to
            // Success(Unit).
            return RequestResult.Failure(result.message)
        }

        return RequestResult.Success(Unit)
    }
}
