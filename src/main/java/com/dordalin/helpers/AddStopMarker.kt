/*
 * A suspend lambda that places one stop marker with the EMPTY_MARKER icon at a LatLng the caller
 * has already built. The map and the marker helper come from the shared closure.
 */
package com.dordalin.helpers

import com.dordalin.map.PlacesMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.CoroutineScope

internal class RoutesHelperDrawRouteInvokeSuspendInlinedAlsoLambda1x1(
    private val stopLatLng: LatLng,
    private val closure: RoutesHelperDrawRouteClosure
) : suspend (CoroutineScope) -> Marker? {

    override suspend fun invoke(scope: CoroutineScope): Marker? =
        closure.map.addMarker(
            closure.helper.markerHelper.getPlaceMarker(
                stopLatLng,
                PlacesMap.EMPTY_MARKER.iconId
            )
        )
}
