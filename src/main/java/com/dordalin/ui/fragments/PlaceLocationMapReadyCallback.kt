package com.dordalin.ui.fragments

import com.dordalin.R
import com.dordalin.map.MapModeMap
import com.dordalin.ui.applyDayNightMapTheme
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CircleOptions

/** Shows the place's circle on the location map, centred on the place (or the user's last location). */
internal class MapReadyCallback(private val fragment: PlaceLocationFragment) : OnMapReadyCallback {

    override fun onMapReady(map: GoogleMap) {
        if (fragment.view == null) return
        fragment.map = map
        applyDayNightMapTheme(map, fragment.requireContext())
        if (fragment.currentUserSettings.mapMode == MapModeMap.SATELLITE.type) map.mapType = GoogleMap.MAP_TYPE_SATELLITE
        if (fragment.viewModel.location.value == null) fragment.viewModel.setCurrentLocation()
        val location = fragment.viewModel.location.value ?: map.cameraPosition.target
        fragment.circle = map.addCircle(
            CircleOptions().center(location)
                .radius(fragment.viewModel.radius.value!!.toDouble())
                .fillColor(fragment.resources.getColor(R.color.map_circle_blue, fragment.requireActivity().theme))
                .strokeWidth(0f)
        )
        fragment.moveCamera(location, fragment.zoom)
        map.setOnCameraIdleListener(fragment)
    }
}
