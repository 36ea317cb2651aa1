/*
 * Sets the map type once the map is ready, based on the fragment's saved map mode, and then
 * applies the day/night theme. After each camera stop it re-picks the type from the zoom level,
 * but only while the mode is automatic. The settings are read again on every idle event, so a mode
 * change takes effect at the next camera stop.
 */
package com.dordalin.ui.fragments

import com.dordalin.map.MapModeMap
import com.dordalin.ui.applyDayNightMapTheme
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

internal class DetalizationFragmentOnViewCreatedClosure(private val fragment: DetalizationFragment): OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        // Any mode other than satellite or map, including automatic, starts on the normal type. In
        // automatic mode, later idle events then correct the type for the zoom.
        map.mapType = when (fragment.currentUserSettings.mapMode) {
            MapModeMap.SATELLITE.type -> GoogleMap.MAP_TYPE_SATELLITE
            MapModeMap.MAP.type -> GoogleMap.MAP_TYPE_NORMAL
            else -> GoogleMap.MAP_TYPE_NORMAL
        }
        // In automatic mode the map type follows the current zoom level
        map.setOnCameraIdleListener {
            if (fragment.currentUserSettings.mapMode == MapModeMap.AUTO.type) {
                val zoom = map.cameraPosition.zoom
                val desiredMapType = fragment.modeHelper.getGoogleMapType(zoom)
                // Comparing first avoids reassigning the same type on every camera stop.
                if (desiredMapType != map.mapType) {
                    map.mapType = desiredMapType
                }
            }
        }
        map.applyDayNightMapTheme(fragment.requireContext())
    }
}
