package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.fromEntity
import com.dordalin.datalayer.database.model.CircleWithUsers
import com.dordalin.domain.model.GroupWithUsers

import kotlinx.coroutines.flow.FlowCollector

// Converts every emitted list of circle entities into domain groups before passing it downstream.
class GroupsGatewayGetCurrentUserGroupsWithUsersFromDbInlinedMapClosure1x2(
    private val downstream: FlowCollector<List<GroupWithUsers>>,
    private val mapFlow: GroupsGatewayGetCurrentUserGroupsWithUsersFromDbInlinedMapClosure
) : FlowCollector<List<CircleWithUsers>> {

    /**
     * Each emitted list is mapped in full, so an empty list is passed downstream as an empty list.
     */
    override suspend fun emit(value: List<CircleWithUsers>) {
        downstream.emit(value.map { it.fromEntity() })
    }
}
