/*
 * Returns the places gateway's flow of places in one circle, chosen by its id.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IPlacesGateway
import com.dordalin.domain.model.response.Place
import kotlinx.coroutines.flow.Flow

class StreamPlacesByCircleFromDbUseCase(
    private val gateway: IPlacesGateway
) : FlowUseCase<Int, List<Place>>() {

    override suspend fun buildUseCaseFlow(params: Int?): Flow<List<Place>> {
        // The circle id must be non-null; a null id throws.
        return gateway.getPlacesByCircle(params!!)
    }
}
