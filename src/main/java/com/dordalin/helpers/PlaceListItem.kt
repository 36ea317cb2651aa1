/*
 * A serializable list row that pairs a place type with an optional place.
 */
package com.dordalin.helpers

import com.dordalin.domain.model.PlaceWithGroups
import java.io.Serializable

data class PlaceListItem(val typeId: Int, val place: PlaceWithGroups? = null) :
    Serializable
