/*
 * Moves the map camera to a latitude and longitude once getMapAsync hands over the map, using the
 * animated flag fixed at construction.
 */
package com.dordalin.ui.fragments

import com.google.android.gms.maps.model.LatLng

internal class MapFragmentFocusClosure2(private val fragment: MapFragment, private val animated: Boolean) : Function2<Double, Double, Unit> {
    override fun invoke(latitude: Double, longitude: Double) {
        fragment.mapFragment.getMapAsync { map ->
            fragment.mapHelper.focusAt(map, LatLng(latitude, longitude), animated)
        }
        return
    }
}
