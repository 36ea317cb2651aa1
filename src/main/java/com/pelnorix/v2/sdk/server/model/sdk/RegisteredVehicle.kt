/*
 * Vehicle record in which every descriptive field may be null and only the token is required; the
 * year is an Int while initial mileage is held as a String.
 */
package com.pelnorix.v2.sdk.server.model.sdk

data class RegisteredVehicle(
        val company: String?,
        val name: String?,
        val plateNumber: String?,
        val vin: String?,
        val manufacturer: String?,
        val model: String?,
        val type: String?,
        val carYear: Int?,
        val specialMarks: String?,
        val nvic: String?,
        val initialMilage: String?,
        val vehicleIdString: String?,
        val token: String
)
