/*
 * Returns the map places gateway's flow of all places read from the database; the Unit parameter
 * is ignored.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IPlacesOnMapGateway
import com.dordalin.domain.model.response.Place
import kotlinx.coroutines.flow.Flow

class StreamPlacesFromDbUseCase(
    private val gateway: IPlacesOnMapGateway
) : FlowUseCase<Unit, List<Place>>() {

    override suspend fun buildUseCaseFlow(params: Unit?): Flow<List<Place>> {
        return gateway.getAllFromDb()
    }
}
