/*
 * Suspend function object that, when invoked, adds a place marker with the EMPTY_MARKER icon at
 * stopLatLng to the captured map.
 */
package com.dordalin.helpers

import com.dordalin.map.PlacesMap
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import kotlinx.coroutines.CoroutineScope

internal class DriveProtectionRoutesHelperDrawStartAndFinishInlinedAlsoLambda1(
    private val stopLatLng: LatLng,
    private val helper: DriveProtectionRoutesHelper,
    private val map: GoogleMap
) : suspend (CoroutineScope) -> Marker? {

    override suspend fun invoke(scope: CoroutineScope): Marker? {
        // The scope argument is unused, and the result is whatever addMarker returns, possibly
        // null.
        return map.addMarker(helper.markerHelper.getPlaceMarker(stopLatLng, PlacesMap.EMPTY_MARKER.iconId))
    }
}
