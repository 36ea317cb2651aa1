/*
 * Declares UI, map and distance-unit settings, with constants naming the two distance units.
 */
package com.dordalin.domain.storage

interface IUserSettings {
    var uiMode: Int
    var mapMode: Int?

    var distanceUnits: Int?

    companion object {
        const val DISTANCE_UNIT_MILES = 0
        const val DISTANCE_UNIT_KILOMETERS = 1
    }
}
