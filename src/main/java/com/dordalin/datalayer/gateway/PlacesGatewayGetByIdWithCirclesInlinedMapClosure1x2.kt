/*
 * Adapts a collector of domain places so it accepts database rows, converting each emitted row
 * with fromEntity before forwarding it.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.fromEntity
import com.dordalin.datalayer.database.model.PlaceWithCircles
import com.dordalin.domain.model.PlaceWithGroups

import kotlinx.coroutines.flow.FlowCollector

class PlacesGatewayGetByIdWithCirclesInlinedMapClosure1x2(
    private val collector: FlowCollector<PlaceWithGroups?>,
    private val mapFlow: PlacesGatewayGetByIdWithCirclesInlinedMapClosure,
) : FlowCollector<PlaceWithCircles?> {
    /**
     * A null row is forwarded as null.
     */
    override suspend fun emit(value: PlaceWithCircles?) {
        collector.emit(value?.fromEntity())
    }
}
