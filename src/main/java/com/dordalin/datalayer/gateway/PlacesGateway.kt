/*
 * Serves the domain place gateways from two sources: a remote API for creating, updating,
 * deleting, listing and searching places, and a local database of places and their circle links.
 * Each remote call is passed as a lambda to middleware.requestAsync, which returns a
 * RequestResult. Local reads convert entities with fromEntity, and those returning Flow are moved
 * onto Dispatchers.IO with flowOn, so the queries do not run on the collector's dispatcher. Local
 * writes store a place row plus one link row per circle id.
 */
package com.dordalin.datalayer.gateway

import com.dordalin.datalayer.fromEntity
import com.dordalin.datalayer.toEntity
import com.dordalin.datalayer.database.AppDatabase
import com.dordalin.datalayer.database.dao.CirclePlaceDao
import com.dordalin.datalayer.database.dao.PlaceDao
import com.dordalin.datalayer.database.model.CirclePlaceEntity
import com.dordalin.datalayer.database.model.PlaceEntity
import com.dordalin.datalayer.network.api.PlacesApi
import com.dordalin.datalayer.network.middleware.IMiddleware
import com.dordalin.domain.gateway.IPlacesGateway
import com.dordalin.domain.gateway.IPlacesOnMapGateway
import com.dordalin.domain.model.PlaceWithGroups
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.Place
import com.dordalin.domain.model.request.PlacePoi
import com.dordalin.domain.model.response.Place as ApiPlace
import com.dordalin.domain.model.response.PlacePoi as ApiPlacePoi
import com.dordalin.domain.storage.ILogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class PlacesGateway(
    private val api: PlacesApi,
    private val placesDao: PlaceDao,
    private val circlePlaceDao: CirclePlaceDao,
    private val logger: ILogger,
    private val appDatabase: AppDatabase,
    middleware: IMiddleware,
) : BaseGateway(middleware), IPlacesGateway, IPlacesOnMapGateway {

    override suspend fun create(place: Place): RequestResult<ApiPlace> =
        middleware.requestAsync { api.createAsync(place) }

    override suspend fun update(placeId: Int, place: Place): RequestResult<Void> =
        middleware.requestAsync { api.updateAsync(placeId, place) }

    override suspend fun delete(placeId: Int): RequestResult<Void> =
        middleware.requestAsync { api.deleteAsync(placeId) }

    override suspend fun getCurrentUserAllPlacesFromApi(): RequestResult<List<ApiPlace>> =
        middleware.requestAsync { api.getCurrentUserAllPlacesAsync() }

    /**
     * The search fields are passed by position as lat, lng, lang, query and radius, so this order
     * must match the parameters of poiAsync.
     */
    override suspend fun poi(placePoi: PlacePoi): RequestResult<List<ApiPlacePoi>> =
        middleware.requestAsync {
            api.poiAsync(
                placePoi.lat,
                placePoi.lng,
                placePoi.lang,
                placePoi.query,
                placePoi.radius
            )
        }

    /**
     * Unlike the Flow readers, this query runs synchronously on the calling thread.
     */
    override fun getOwnPlacesWithCircles(userId: Int): List<PlaceWithGroups> =
        placesDao.selectOwnWithCircles(userId).map { it.fromEntity() }

    override fun getAllPlacesWithCircles(): Flow<List<PlaceWithGroups>> =
        placesDao.selectAllWithCircles().map { list -> list.map { it.fromEntity() } }.flowOn(Dispatchers.IO)

    override fun getPlacesByCircle(circleId: Int): Flow<List<ApiPlace>> =
        PlacesGatewayGetPlacesByCircleInlinedMapClosure(placesDao.selectByCircle(circleId)).flowOn(Dispatchers.IO)

    override fun savePlace(place: ApiPlace) {
        // The place row and its circle links are written in one transaction, so a failure in any
        // insert leaves neither behind.
        appDatabase.runInTransaction {
            placesDao.insert(place.toEntity())
            // A null circles list writes only the place; circles [3, 7] on place 12 write links
            // (3, 12) and (7, 12).
            place.circles?.forEach { circlePlaceDao.insert(CirclePlaceEntity(it, place.id)) }
        }
    }

    override fun saveAllPlaces(places: List<ApiPlace>) {
        appDatabase.runInTransaction {
            places.forEach { apiPlace ->
                placesDao.insert(apiPlace.toEntity())
                apiPlace.circles?.forEach { circlePlaceDao.insert(CirclePlaceEntity(it, apiPlace.id)) }
            }
        }
    }

    override fun updatePlaceInDb(place: Place) {
        // A place without an id throws here, so the caller must pass a place that already has an
        // id.
        val placeId = place.id!!
        val existing = placesDao.selectById(placeId)
        // When no local row exists nothing is written, so this method never creates a place.
        if (existing != null) {
            // isLocked and userId are kept from the stored row, and every other column comes from
            // the request.
            placesDao.insert(
                PlaceEntity(
                    placeId, place.lat, place.lon, place.radius, place.type,
                    place.address, place.iconId, existing.isLocked, place.name, existing.userId
                )
            )
            // Old links are removed before the new ones are added, so the circle set is replaced
            // rather than merged, and null circles leaves the place in no circle.
            circlePlaceDao.deleteByPlace(placeId)
            place.circles?.forEach { circlePlaceDao.insert(CirclePlaceEntity(it, placeId)) }
        }
    }

    override fun getByIdWithCircles(id: Int): Flow<PlaceWithGroups?> =
        PlacesGatewayGetByIdWithCirclesInlinedMapClosure(placesDao.selectByIdWithCircles(id)).flowOn(Dispatchers.IO)

    override fun deleteFromDbById(placeId: Int) { placesDao.deleteById(placeId) }

    override suspend fun getAllPlaces(): List<ApiPlace> =
        placesDao.selectAll().map { it.fromEntity() }

    override fun getAllFromDb(): Flow<List<ApiPlace>> =
        placesDao.selectAllAsFlow().map { list -> list.map { it.fromEntity() } }.flowOn(Dispatchers.IO)
}
