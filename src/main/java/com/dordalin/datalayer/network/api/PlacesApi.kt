/*
 * Loads all places across the current user's circles, searches points of interest around a
 * coordinate, and creates, updates or deletes a place by id. As in GroupsApi, writes send the
 * request Place and reads return the response Place.
 */
package com.dordalin.datalayer.network.api

import com.dordalin.domain.model.response.Place
import com.dordalin.domain.model.response.PlacePoi
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PlacesApi {
    @GET("/api/v3/users/{current_user_id}/circles/places")
    suspend fun getCurrentUserAllPlacesAsync(): Response<List<Place>>

    /**
     * searchQuery and radius default to null, and Retrofit leaves null queries out, so
     * poiAsync(1.0, 2.0, "en") sends only lat, lng and lang.
     */
    @GET("/api/v3/places/poi")
    suspend fun poiAsync(@Query("lat") lat: Double, @Query("lng") lng: Double, @Query("lang") lang: String, @Query("query") searchQuery: String? = null, @Query("radius") radius: Int? = null): Response<List<PlacePoi>>

    @POST("/api/v3/places")
    suspend fun createAsync(@Body place: com.dordalin.domain.model.request.Place): Response<Place>

    @PUT("/api/v3/places/{id}")
    suspend fun updateAsync(@Path("id") placeId: Int, @Body place: com.dordalin.domain.model.request.Place): Response<Void>

    @DELETE("/api/v3/places/{id}")
    suspend fun deleteAsync(@Path("id") placeId: Int): Response<Void>
}
