/*
 * Presents a flow of nullable PlaceWithCircles as a flow of nullable PlaceWithGroups, and nothing
 * runs before collect.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.database.model.PlaceWithCircles
import com.dordalin.domain.model.PlaceWithGroups
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlacesGatewayGetByIdWithCirclesInlinedMapClosure(
    private val flow: Flow<PlaceWithCircles?>
) : Flow<PlaceWithGroups?> {
    override suspend fun collect(collector: FlowCollector<PlaceWithGroups?>) {
        // Each collect call restarts the upstream flow and hands it the downstream collector and
        // this wrapper.
        flow.collect(PlacesGatewayGetByIdWithCirclesInlinedMapClosure1x2(collector, this))
    }
}
