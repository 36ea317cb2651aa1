/*
 * Returns the logins gateway's flow of logins read from the database as a flow use case, ignoring
 * the Unit parameter.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ILoginsGateway
import com.dordalin.domain.model.response.Login
import kotlinx.coroutines.flow.Flow

class StreamLoginsFromDbUseCase(
    private val gateway: ILoginsGateway
) : FlowUseCase<Unit, List<Login>>() {
    override suspend fun buildUseCaseFlow(params: Unit?): Flow<List<Login>> {
        return gateway.getLoginsFromDb()
    }
}
