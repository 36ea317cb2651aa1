/*
 * Configures the ready GoogleMap in order: map type from the user's mapMode, camera idle and
 * marker click handling routed to the fragment, the day and night theme, and finally storing the
 * map on the fragment.
 */
package com.dordalin.ui.fragments

import com.dordalin.domain.model.response.OnMapDisplayed
import com.dordalin.map.MapModeMap
import com.dordalin.ui.applyDayNightMapTheme
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

internal class MapFragmentSetupMapClosure(private val fragment: MapFragment) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        val settings = this.fragment.currentUserSettings
        // 1 = normal map type, 2 = satellite map type
        var mapType = 1
        val mapMode = settings.mapMode
        val normalType = MapModeMap.MAP.type
        // A null, MAP or unrecognized mode keeps type 1, and only a mode equal to SATELLITE's type
        // gives 2.
        if (mapMode == null || mapMode != normalType) {
            val satelliteType = MapModeMap.SATELLITE.type
            if (mapMode != null && mapMode == satelliteType) {
                mapType = 2
            }
        }
        map.setMapType(mapType)
        map.setOnCameraIdleListener(this.fragment)
        map.setOnMarkerClickListener { marker ->
            val tag = marker.getTag()
            if (tag is OnMapDisplayed) {
                this.fragment.focus(tag)
            }
            // Returning true consumes every click, tagged or not, so the map skips its default
            // marker behavior.
            true
        }
        val context = this.fragment.getContext()
        if (context != null) {
            applyDayNightMapTheme(map, context)
        }
        this.fragment.map = map
        return
    }
    
}
