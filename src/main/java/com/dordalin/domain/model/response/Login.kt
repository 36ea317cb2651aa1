/*
 * Holds a Gson-mapped login record that pairs an id string with a type string.
 */
package com.dordalin.domain.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Login(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String
): Serializable
