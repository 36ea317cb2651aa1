package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.database.model.CircleWithUsers
import com.dordalin.domain.model.GroupWithUsers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes every value of the upstream flow through the mapping collector before it reaches the downstream collector
class GroupsGatewayGetCurrentUserGroupsWithUsersFromDbInlinedMapClosure(
    private val upstream: Flow<List<CircleWithUsers>>
) : Flow<List<GroupWithUsers>> {

    override suspend fun collect(collector: FlowCollector<List<GroupWithUsers>>) {
        // Collection is lazy: upstream is collected only when this flow is collected, and once
        // more for each collector.
        upstream.collect(GroupsGatewayGetCurrentUserGroupsWithUsersFromDbInlinedMapClosure1x2(collector, this))
    }
}
