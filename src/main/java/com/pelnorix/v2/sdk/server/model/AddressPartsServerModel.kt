/*
 * Models address components exchanged with the server; Gson maps each capitalized JSON key, such
 * as District into distinct, and a missing key leaves its nullable field null.
 */
package com.pelnorix.v2.sdk.server.model

import com.google.gson.annotations.SerializedName

data class AddressPartsServerModel(
    @SerializedName("CountryCode")
    val countryCode: String?,
    @SerializedName("Country")
    val country: String?,
    @SerializedName("County")
    val county: String?,
    @SerializedName("PostalCode")
    val postalCode: String?,
    @SerializedName("State")
    val state: String?,
    @SerializedName("City")
    val city: String?,
    @SerializedName("District")
    val distinct: String?,
    @SerializedName("Street")
    val street: String?,
    @SerializedName("House")
    val house: String?
)
