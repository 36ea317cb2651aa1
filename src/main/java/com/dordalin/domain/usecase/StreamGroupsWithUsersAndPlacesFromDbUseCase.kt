/*
 * Streams the current user's groups with their users and places from the database through the
 * groups gateway.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ICurrentUserGroupsGateway
import com.dordalin.domain.model.GroupWithUsersAndPlaces
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class StreamGroupsWithUsersAndPlacesFromDbUseCase(
    private val gateway: ICurrentUserGroupsGateway
) : FlowUseCase<Unit, List<GroupWithUsersAndPlaces>>() {

    override suspend fun buildUseCaseFlow(params: Unit?): Flow<List<GroupWithUsersAndPlaces>> {
        // The IO dispatcher covers only obtaining the flow, not collecting it.
        return withContext(Dispatchers.IO) {
            gateway.getCurrentUserGroupsWithUsersAndPlacesFromDb()
        }
    }
}
