/*
 * Pairs a Location with an integer id so that both travel together.
 */
package com.dordalin.domain.model

import com.dordalin.domain.model.request.Location

data class LocationWithId(
    val id: Int,
    val location: Location,
)
