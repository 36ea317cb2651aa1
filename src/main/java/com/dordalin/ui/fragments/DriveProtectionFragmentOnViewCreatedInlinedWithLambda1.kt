/*
 * Sets up the Google map once it is ready: it picks the map type from the user's saved map mode,
 * adds a camera-idle listener, draws the fragment's driving route and applies the day/night theme.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import com.dordalin.map.MapModeMap
import com.dordalin.ui.applyDayNightMapTheme
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

internal class DriveProtectionFragmentOnViewCreatedInlinedWithLambda1(
    val fragment: DriveProtectionFragment,
    private val savedInstanceState: Bundle?,
    private val ratingColor: Int
) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        // Any other mode, AUTO included, starts as normal; in AUTO the idle listener later
        // switches the type by zoom level.
        val type = when (fragment.currentUserSettings.mapMode) {
            MapModeMap.MAP.type -> GoogleMap.MAP_TYPE_NORMAL
            MapModeMap.SATELLITE.type -> GoogleMap.MAP_TYPE_SATELLITE
            else -> GoogleMap.MAP_TYPE_NORMAL
        }
        googleMap.mapType = type
        // The listener keeps this object so that it reads the fragment's current settings each
        // time the camera comes to rest.
        googleMap.setOnCameraIdleListener(MapTypeCameraIdleListener(this, googleMap))

        fragment.routesHelper.drawDriving(googleMap, fragment.driving)
        googleMap.applyDayNightMapTheme(fragment.requireContext())
    }
}
