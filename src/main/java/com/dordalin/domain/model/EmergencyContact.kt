/*
 * Holds an emergency contact's phone number, which Gson reads from the JSON key "phone".
 */
package com.dordalin.domain.model

import com.google.gson.annotations.SerializedName

data class EmergencyContact(
    @SerializedName("phone") val phone: String,
)
