/*
 * Turns a stored map mode into a display name, and picks the Google map type from the camera zoom.
 */
package com.dordalin.helpers

import android.app.Application
import com.dordalin.R
import com.dordalin.map.MapModeMap
import com.google.android.gms.maps.GoogleMap

class MapModeHelper(
    private val application: Application
) {

    companion object {
        const val MIN_SATELLITE_ZOOM = 17
    }

    fun getMapModeName(mapMode: Int?): String? {
        // A null mode counts as automatic, and an unknown type yields null.
        return if (mapMode == null || mapMode == MapModeMap.AUTO.type) {
            application.getString(R.string.auto)
        } else if (mapMode == MapModeMap.MAP.type) {
            application.getString(R.string.map)
        } else if (mapMode == MapModeMap.SATELLITE.type) {
            application.getString(R.string.satellite)
        } else {
            null
        }
    }

    fun getGoogleMapType(zoom: Float): Int {
        // A zoom of 16.9 gives the normal map, while 17 and above give satellite.
        return if (zoom < MIN_SATELLITE_ZOOM) GoogleMap.MAP_TYPE_NORMAL else GoogleMap.MAP_TYPE_SATELLITE
    }
}
