/*
 * Returns the users gateway's flow of all users from the database as a flow use case, ignoring the
 * Unit parameter.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.response.User
import kotlinx.coroutines.flow.Flow

class StreamUsersFromDbUseCase(
    private val gateway: IUsersGateway
) : FlowUseCase<Unit, List<User>>() {

    override suspend fun buildUseCaseFlow(params: Unit?): Flow<List<User>> {
        return gateway.getUsersFromDb()
    }
}
