/*
 * Centers the ready map on the stop at zoom 15. Each known place is drawn as a marker with its own
 * icon plus a filled circle of the place's radius, with no outline. Null entries in the list are
 * skipped. The single center marker with the empty icon appears only when the list itself is null.
 */
package com.dordalin.ui.fragments

import com.dordalin.R
import com.dordalin.datalayer.database.model.PlaceEntity
import com.dordalin.map.PlacesMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng

internal class DetalizationFragmentSetupStopClosure1x1(private val coroutine: DetalizationFragmentSetupStopClosure, private val center: LatLng, private val places: List<PlaceEntity?>?): OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        map.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder()
                    .target(center)
                    .zoom(15f)
                    .build()
            )
        )
        // forEach returns Unit rather than null, so the fallback below runs only when places is
        // null. An empty list, or one holding only nulls, draws nothing beyond the camera move.
        places?.forEach { place ->
            if (place != null) {
                val latLng = LatLng(place.lat, place.lon)
                map.addMarker(
                    coroutine.fragment.markerHelper.getPlaceMarker(
                        latLng,
                        place.iconId
                    )
                )
                val circleOptions = CircleOptions()
                    .center(latLng)
                    .fillColor(coroutine.fragment.requireContext().getColor(R.color.map_circle_blue))
                    .strokeWidth(0.0f)
                    .radius(place.radius.toDouble())
                map.addCircle(circleOptions)
            }
        }?: run {
            // No places known: mark the stop center only
            map.addMarker(
                coroutine.fragment.markerHelper.getPlaceMarker(
                    center,
                    PlacesMap.EMPTY_MARKER.iconId
                )
            )
        }
    }
}
