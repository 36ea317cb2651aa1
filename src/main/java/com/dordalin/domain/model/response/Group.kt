/*
 * Maps JSON keys onto a group record through Gson; Serializable lets it pass through Java
 * serialization.
 */
package com.dordalin.domain.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only name has a default, so every other field must be given when constructing a Group in code.
 */
data class Group(
    @SerializedName("id") var id: Int,
    @SerializedName("name") var name: String? = null,
    @SerializedName("color") var color: String,
    @SerializedName("joinCode") var joinCode: Int,
    @SerializedName("creatorId") var creatorId: Int,
    @SerializedName("isDefault") var isDefault: Boolean,
    @SerializedName("isManaged") var isManaged: Boolean,
    @SerializedName("users") var users: List<Int>
): Serializable
