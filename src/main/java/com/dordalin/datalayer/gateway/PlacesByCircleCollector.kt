/*
 * Lets a collector of Place lists receive PlaceEntity lists by converting each element with
 * fromEntity before forwarding the list.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.database.model.PlaceEntity
import com.dordalin.datalayer.fromEntity
import com.dordalin.domain.model.response.Place
import kotlinx.coroutines.flow.FlowCollector

class PlacesByCircleCollector(
    private val collector: FlowCollector<List<Place>>,
    private val owner: PlacesGatewayGetPlacesByCircleInlinedMapClosure
) : FlowCollector<List<PlaceEntity>> {
    /**
     * Suspends until the downstream emit returns, and an empty list is forwarded as an empty list.
     */
    override suspend fun emit(value: List<PlaceEntity>) =
        value.map { it.fromEntity() }.let { collector.emit(it) }

}
