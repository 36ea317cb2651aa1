/*
 * Fetches the current user's places from the API, saves them through the same gateway on success,
 * then returns the result unchanged; Dispatchers.IO is handed to the base use case.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IPlacesGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.response.Place
import kotlinx.coroutines.Dispatchers

/**
 * Get all places -> network request, saved locally on success
 */
class StreamPlacesFromApiUseCase(
    private val placesGateway: IPlacesGateway
) : RequestResultUseCase<Unit, List<Place>>(Dispatchers.IO) {


    override suspend fun buildUseCaseResult(params: Unit?): RequestResult<List<Place>> {
        val result = placesGateway.getCurrentUserAllPlacesFromApi()
        if (result is RequestResult.Success) {
            // A non-success result or null data skips saving.
            result.data?.let { places ->
                placesGateway.saveAllPlaces(places)
            }
        }
        return result
    }
}
