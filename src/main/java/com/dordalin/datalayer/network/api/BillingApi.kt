/*
 * Posts a Play Store purchase receipt for the user at the current_user_id path token and expects
 * no response body.
 */
package com.dordalin.datalayer.network.api

import com.dordalin.domain.model.request.PlayStoreReceipt
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface BillingApi {
    @POST("/api/v3/users/{current_user_id}/google-play-purchase")
    suspend fun sendReceipt(@Body receipt: PlayStoreReceipt): Response<Void>
}
