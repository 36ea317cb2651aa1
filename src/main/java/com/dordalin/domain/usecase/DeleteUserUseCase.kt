/*
 * Deletes the current user through the users gateway, taking no input and returning the gateway's
 * result unchanged.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.RequestResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers.IO

/**
 * The execution context defaults to IO but can be passed in.
 */
class DeleteUserUseCase(
    private val usersGateway: IUsersGateway,
    executionContext: CoroutineContext = IO
) : RequestResultUseCase<Unit, Any>(executionContext) {
    override suspend fun buildUseCaseResult(params: Unit?): RequestResult<Any> {
        return usersGateway.deleteUser()
    }
}
