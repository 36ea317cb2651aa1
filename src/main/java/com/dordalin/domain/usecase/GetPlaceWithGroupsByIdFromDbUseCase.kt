/*
 * Gives a Flow of the place with its groups for a database id, which may emit null; a null id
 * throws.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IPlacesGateway
import com.dordalin.domain.model.PlaceWithGroups
import kotlinx.coroutines.flow.Flow

class GetPlaceWithGroupsByIdFromDbUseCase(private val gateway: IPlacesGateway) :
    FlowUseCase<Int, PlaceWithGroups?>() {
    override suspend fun buildUseCaseFlow(params: Int?): Flow<PlaceWithGroups?> =
        gateway.getByIdWithCircles(params!!)
}
