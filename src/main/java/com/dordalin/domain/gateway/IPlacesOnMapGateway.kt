/*
 * Exposes one blocking call that returns a Flow of all response Places read from the database.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.response.Place
import kotlinx.coroutines.flow.Flow

interface IPlacesOnMapGateway {
    fun getAllFromDb(): Flow<List<Place>>
}
