/*
 * Streams the current user's groups with their members from the database through the groups
 * gateway; the Unit parameter is unused.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ICurrentUserGroupsGateway
import com.dordalin.domain.model.GroupWithUsers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class StreamGroupsWithUsersFromDbUseCase(
    private val gateway: ICurrentUserGroupsGateway
) : FlowUseCase<Unit, List<GroupWithUsers>>() {
    override suspend fun buildUseCaseFlow(params: Unit?): Flow<List<GroupWithUsers>> {
        // Only the gateway call runs on IO; this does not move collection of the flow onto IO.
        return withContext(Dispatchers.IO) {
            gateway.getCurrentUserGroupsWithUsersFromDb()
        }
    }
}
