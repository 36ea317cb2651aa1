/*
 * Adds a Google login on the IO dispatcher. After a successful link it fetches the current user
 * from the API and stores it. Results are narrowed to Success(Unit) or a Failure with the gateway
 * message.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ILoginsGateway
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.GoogleLogin
import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.ICurrentUserData

import kotlinx.coroutines.Dispatchers

class AddGoogleLoginUseCase(
    private val gateway: ILoginsGateway,
    private val usersGateway: IUsersGateway,
    private val currentUserData: ICurrentUserData
) : RequestResultUseCase<GoogleLogin, Any>(Dispatchers.IO) {
    override suspend fun buildUseCaseResult(params: GoogleLogin?): RequestResult<Any> {
        val result = gateway.addGoogleLogin(params!!)

        if (result is RequestResult.Success<*>) {
            // Requires a stored user id; a failed user fetch skips the save but still reports
            // success.
            val resultUser = usersGateway.getUserFromApi(currentUserData.id!!)
            if (resultUser is RequestResult.Success<*>) {
                usersGateway.saveUser(resultUser.data!! as User)
            }
            return RequestResult.Success(Unit)
        } else if (result is RequestResult.Failure) {
            return RequestResult.Failure(result.message)
        } else if (result is RequestResult.Forbidden) {
            // Forbidden maps to Failure too; other result kinds reach the final Success(Unit).
            return RequestResult.Failure(result.message)
        }

        return RequestResult.Success(Unit)
    }
}
