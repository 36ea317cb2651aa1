/*
 * Gson body with a color and a name; id has no @SerializedName, so Gson writes it under its field
 * name.
 */
package com.dordalin.domain.model.request

import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("color")
    val color: String,
    @SerializedName("name")
    val name: String,
    val id: Int? = null)
