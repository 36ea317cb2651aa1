/*
 * Returns the places gateway's flow of all places with their circles as a flow use case; the Unit
 * parameter is ignored.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IPlacesGateway
import com.dordalin.domain.model.PlaceWithGroups
import kotlinx.coroutines.flow.Flow

class StreamAllPlacesWithCirclesFromDbUseCase(
    private val gateway: IPlacesGateway
) : FlowUseCase<Unit, List<PlaceWithGroups>>() {
    override suspend fun buildUseCaseFlow(params: Unit?): Flow<List<PlaceWithGroups>> {
        return gateway.getAllPlacesWithCircles()
    }
}
