package com.dordalin.datalayer.gateway

import com.dordalin.domain.model.PlaceWithGroups
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlacesGatewayGetByIdWithCirclesInlinedMapClosure(
    private val flow: Flow<*>
) : Flow<PlaceWithGroups> {
    override suspend fun collect(collector: FlowCollector<PlaceWithGroups>) {
        flow.collect(PlacesGatewayGetByIdWithCirclesInlinedMapClosure1x2(collector, this))
    }
}
