/*
 * Fetches the given user's own places with their groups on the IO dispatcher and returns them as a
 * list, not a flow.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IPlacesGateway
import com.dordalin.domain.model.PlaceWithGroups
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StreamOwnPlacesWithGroupsFromDbUseCase(
    private val gateway: IPlacesGateway
) {
    suspend fun execute(userId: Int): List<PlaceWithGroups> {
        return withContext(Dispatchers.IO) {
            gateway.getOwnPlacesWithCircles(userId)
        }
    }
}
