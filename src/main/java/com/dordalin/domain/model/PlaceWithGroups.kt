/*
 * Holds a place's coordinates, radius and type, with optional details and a nullable list of
 * groups, in a Java-serializable object.
 */
package com.dordalin.domain.model

import com.dordalin.domain.model.response.Group
import java.io.Serializable

data class PlaceWithGroups(
    var id: Int,
    var lat: Double,
    var lon: Double,
    var radius: Int,
    var type: Int,
    var address: String? = null,
    var iconId: Int? = 0,
    var isLocked: Boolean? = false,
    var name: String? = null,
    var userId: Int? = 0,
    var groups: List<Group>? = null,
) : Serializable
