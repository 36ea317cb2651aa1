/*
 * Holds an address split into nine nullable text fields, any of which may be absent.
 */
package com.pelnorix.v2.sdk.server.model.sdk

data class AddressParts(
    val countryCode: String?,
    val country: String?,
    val county: String?,
    val postalCode: String?,
    val state: String?,
    val city: String?,
    val distinct: String?,
    val street: String?,
    val house: String?,

    )
