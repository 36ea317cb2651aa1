/*
 * Exposes the current user's groups as live Flows, as one-shot lists or as an API RequestResult
 * whose response Group type matches the parameter of saveGroup.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.GroupWithUsers
import com.dordalin.domain.model.GroupWithUsersAndPlaces
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.Group
import kotlinx.coroutines.flow.Flow

interface ICurrentUserGroupsGateway {
    /**
     * This is suspend even though it returns a Flow, so a coroutine is needed just to obtain the
     * stream.
     */
    suspend fun getCurrentUserGroupsWithUsersFromDb(): Flow<List<GroupWithUsers>>
    suspend fun getCurrentUserGroupsWithUsers(): List<GroupWithUsers>
    suspend fun getCurrentUserGroupsFromApi(): RequestResult<List<Group>>
    suspend fun getCurrentUserGroupsWithUsersAndPlacesFromDb(): Flow<List<GroupWithUsersAndPlaces>>
    suspend fun getCurrentUserGroups(): List<Group>
    fun saveGroup(group: Group)
}
