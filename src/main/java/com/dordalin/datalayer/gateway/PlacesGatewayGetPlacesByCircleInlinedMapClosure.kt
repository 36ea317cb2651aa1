/*
 * Presents a flow of PlaceEntity lists as a flow of Place lists.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.database.model.PlaceEntity
import com.dordalin.domain.model.response.Place
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlacesGatewayGetPlacesByCircleInlinedMapClosure(
    private val flow: Flow<List<PlaceEntity>>
) : Flow<List<Place>> {
    override suspend fun collect(collector: FlowCollector<List<Place>>) {
        // Each collect call restarts the upstream flow, and PlacesByCircleCollector converts and
        // forwards every list it emits.
        flow.collect(PlacesByCircleCollector(collector, this))
    }
}
