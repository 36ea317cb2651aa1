/*
 * Lists, adds and deletes the current user's emergency contacts; a contact is addressed for
 * deletion by its phone string.
 */
package com.dordalin.datalayer.network.api

import com.dordalin.domain.model.EmergencyContact
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface EmergencyContactsApi {
    @GET("/api/v3/users/{current_user_id}/contacts")
    suspend fun getEmergencyContacts(): Response<List<EmergencyContact>>

    @POST("/api/v3/users/{current_user_id}/contacts")
    suspend fun addEmergencyContact(@Body emergencyContact: EmergencyContact): Response<Void>

    /**
     * Retrofit percent-encodes the phone value, so a space becomes %20 rather than breaking the
     * path.
     */
    @DELETE("/api/v3/users/{current_user_id}/contacts/{phone}")
    suspend fun deleteEmergencyContact(@Path("phone") phone: String): Response<Void>
}
