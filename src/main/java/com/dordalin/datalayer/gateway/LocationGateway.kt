/*
 * Moves device locations between the server, a local location table and the user table.
 * sendLocation goes to the server through the shared middleware. saveLocation, getLocationsFromDb
 * and deleteLocation work on local rows, and each row read back keeps its id so it can later be
 * removed by id. updateCurrentUserLocationInDb copies a location into the current user's row.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.fromEntity
import com.dordalin.datalayer.toEntity
import com.dordalin.datalayer.database.dao.LocationDao
import com.dordalin.datalayer.database.dao.UserDao
import com.dordalin.datalayer.database.model.EmbeddedPosition
import com.dordalin.datalayer.database.model.UserUpdateLocationEntity
import com.dordalin.datalayer.network.api.LocationApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import com.dordalin.domain.gateway.ILocationGateway
import com.dordalin.domain.model.LocationWithId
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.Location
import com.dordalin.domain.storage.ICurrentUserData

class LocationGateway(private val api: LocationApi, private val dao: LocationDao, private val usersDao: UserDao, private val currentUserData: ICurrentUserData, middleware: IMiddleware) : BaseGateway(middleware), ILocationGateway {

    override suspend fun sendLocation(location: Location): RequestResult<Void> = middleware.requestAsync { api.sendLocationAsync(location) }

    override suspend fun saveLocation(location: Location) = dao.insert(location.toEntity())

    override suspend fun getLocationsFromDb(): RequestResult<List<LocationWithId>> {
        val locations = dao.selectAllByDescending().map {
            LocationWithId(
                id = it.id,
                location = it.fromEntity()
            )
        }
        // Always returns Success: an empty table gives an empty list, and a failing query throws
        // instead of producing an error result.
        return RequestResult.Success(data = locations)
    }

    override suspend fun deleteLocation(id: Int) = dao.deleteById(id)

    override suspend fun updateCurrentUserLocationInDb(location: Location) {
        // A missing current user id falls back to 0; lng is stored as lon and at as the position's
        // updatedAt.
        usersDao.updateUserLocation(
            UserUpdateLocationEntity(
                userId = currentUserData.id ?: 0,
                position = EmbeddedPosition(
                    lat = location.lat,
                    lon = location.lng,
                    updatedAt = location.at
                )
            )
        )
    }
}
