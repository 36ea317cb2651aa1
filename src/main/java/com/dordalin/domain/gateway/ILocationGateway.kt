/*
 * Combines local calls that save a location, delete one by id, update the current user's entry and
 * read entries back as LocationWithId with one remote sendLocation; all five calls are suspend.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.LocationWithId
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.Location

interface ILocationGateway {
    suspend fun deleteLocation(id: Int)
    suspend fun getLocationsFromDb(): RequestResult<List<LocationWithId>>
    suspend fun saveLocation(location: Location)
    suspend fun updateCurrentUserLocationInDb(location: Location)
    suspend fun sendLocation(location: Location): RequestResult<Void>
}
