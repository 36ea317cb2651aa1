/*
 * Animates the marker of one captured OnMapDisplayed object once the map is ready, leaving the
 * animation itself to the fragment's mapHelper.
 */
package com.dordalin.ui.fragments

import com.dordalin.domain.model.response.OnMapDisplayed
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

internal class MapFragmentSetupObserversClosure2x4(private val fragment: MapFragment, private val obj: OnMapDisplayed) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        val helper = this.fragment.mapHelper
        helper.animateMarker(this.obj, map)
        return
    }
}
