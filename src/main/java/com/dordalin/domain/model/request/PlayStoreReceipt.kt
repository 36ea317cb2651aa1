/*
 * Gson request body with the product ID and purchase token of a Play Store purchase, both
 * required.
 */
package com.dordalin.domain.model.request

import com.google.gson.annotations.SerializedName

data class PlayStoreReceipt(
    @SerializedName("productId")
    val productId: String,
    @SerializedName("purchaseToken")
    val purchaseToken: String
)
