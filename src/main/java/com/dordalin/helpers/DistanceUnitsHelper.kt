/*
 * Maps a distance unit code from DistanceUnitsMap to its localized name.
 */
package com.dordalin.helpers

import android.app.Application

import com.dordalin.R
import com.dordalin.map.DistanceUnitsMap

class DistanceUnitsHelper(private val application: Application) {

    fun getDistanceUnitsName(distanceUnit: Int?): String? {
        // A missing unit defaults to miles; a code matching neither type returns null.
        return if (distanceUnit == null || distanceUnit == DistanceUnitsMap.MILES.type) {
            application.getString(R.string.miles)
        } else if (distanceUnit == DistanceUnitsMap.KILOMETERS.type) {
            application.getString(R.string.kilometers)
        } else {
            null
        }
    }
}
