/*
 * Divides place handling between suspend API calls that return a RequestResult and local calls
 * that store places and expose them as Flows or lists, some of them joined with their circles as
 * PlaceWithGroups. Request Place types are sent to the API, while response Place types are the
 * ones that savePlace and saveAllPlaces store.
 */
package com.dordalin.domain.gateway

import com.dordalin.domain.model.PlaceWithGroups
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.Place
import com.dordalin.domain.model.request.PlacePoi
import kotlinx.coroutines.flow.Flow

interface IPlacesGateway {
    suspend fun delete(placeId: Int): RequestResult<Void>
    fun deleteFromDbById(placeId: Int)
    suspend fun getAllPlaces(): List<com.dordalin.domain.model.response.Place>
    fun getPlacesByCircle(circleId: Int): Flow<List<com.dordalin.domain.model.response.Place>>
    fun getAllPlacesWithCircles(): Flow<List<PlaceWithGroups>>
    fun getByIdWithCircles(id: Int): Flow<PlaceWithGroups?>
    fun getOwnPlacesWithCircles(userId: Int): List<PlaceWithGroups>
    fun updatePlaceInDb(place: Place)
    /**
     * The remote update takes the placeId separately, while updatePlaceInDb receives only the
     * request Place.
     */
    suspend fun update(placeId: Int, place: Place): RequestResult<Void>
    /**
     * The wrapped response Place is nullable, so even a successful create may return no place that
     * could be passed to savePlace.
     */
    suspend fun create(place: Place): RequestResult<com.dordalin.domain.model.response.Place?>
    fun savePlace(place: com.dordalin.domain.model.response.Place)
    fun saveAllPlaces(places: List<com.dordalin.domain.model.response.Place>)
    suspend fun getCurrentUserAllPlacesFromApi(): RequestResult<List<com.dordalin.domain.model.response.Place>>
    suspend fun poi(placePoi: PlacePoi): RequestResult<List<com.dordalin.domain.model.response.PlacePoi>>
}
