package com.dordalin.helpers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

internal object DriveProtectionRoutesHelperSetupMapClosure : GoogleMap.OnMarkerClickListener {

    // Only markers tagged 0..3 show their info window; the click is always consumed
    override fun onMarkerClick(marker: Marker): Boolean {
        when (marker.tag) {
            0, 1, 2, 3 -> marker.showInfoWindow()
        }
        // Returning true stops the map's default marker-click handling, so any other tag gets no
        // info window.
        return true
    }
}
