package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ILoginsGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.RequestResult.Failure
import com.dordalin.domain.model.RequestResult.Forbidden
import com.dordalin.domain.model.RequestResult.Success
import com.dordalin.domain.model.response.LoginTypes
import kotlinx.coroutines.Dispatchers.IO

class DeleteFacebookLoginUseCase (
    private val gateway: ILoginsGateway
): RequestResultUseCase<Any, Any>(IO) {
    override suspend fun buildUseCaseResult(params: Any?): RequestResult<Any> {
        return when(val result = gateway.deleteFacebookLogin()) {
            is Forbidden -> return Failure(result.message)
            is Failure -> return Failure(result.message)
            is Success -> {
                gateway.deleteLogin(LoginTypes.Facebook.type)
                Success(Unit)
            }
            else -> Success(Unit)
        }
    }
}
