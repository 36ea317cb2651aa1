/*
 * Holds the same group fields as GroupWithUsers plus the group's places; only places is read-only,
 * and every other field can be reassigned.
 */
package com.dordalin.domain.model

import com.dordalin.domain.model.response.Place
import com.dordalin.domain.model.response.User
import java.io.Serializable

data class GroupWithUsersAndPlaces(
    var id: Int,
    var name: String? = null,
    var color: String,
    var joinCode: Int,
    var creatorId: Int,
    var isDefault: Boolean,
    var isManaged: Boolean,
    var users: List<User>,
    val places: List<Place>,
) : Serializable
