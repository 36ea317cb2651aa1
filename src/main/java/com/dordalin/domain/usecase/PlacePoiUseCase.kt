/*
 * Fetches a list of response PlacePoi items for a request PlacePoi through the gateway; a null
 * params throws through !!.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IPlacesGateway
import com.dordalin.domain.model.request.PlacePoi

import kotlinx.coroutines.Dispatchers

class PlacePoiUseCase(
    private val gateway: IPlacesGateway
) : RequestResultUseCase<PlacePoi, List<com.dordalin.domain.model.response.PlacePoi>>(Dispatchers.IO) {

    override suspend fun buildUseCaseResult(params: PlacePoi?) = gateway.poi(params!!)
}
