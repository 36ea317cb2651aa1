/*
 * Declares storage for the last known user location, read as separate fields or as one Location.
 */
package com.dordalin.domain.storage

import com.dordalin.domain.model.request.Location

interface ILastUserLocation {
    val latitude: Double?
    val longitude: Double?
    val time: Int?
    val type: Int

    fun set(location: Location)
    fun location(): Location?
    fun exists(): Boolean
    fun clear()
}
