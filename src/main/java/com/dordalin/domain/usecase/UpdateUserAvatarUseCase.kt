/*
 * Forwards the given avatar payload to the users gateway on the IO dispatcher and returns its
 * result unchanged; a null params throws.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.RequestResult
import kotlinx.coroutines.Dispatchers

class UpdateUserAvatarUseCase(
    private val usersGateway: IUsersGateway
) : RequestResultUseCase<Any, Any>(Dispatchers.IO) {
    
    override suspend fun buildUseCaseResult(params: Any?): RequestResult<Any> {
        return usersGateway.updateUserAvatar(params!!)
    }
}
