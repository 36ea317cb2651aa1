/*
 * A suspend lambda that adds the route's finish marker to the map. It reads the map and the marker
 * helper from the shared closure.
 */
package com.dordalin.helpers

import com.dordalin.domain.model.response.routes.Point
import com.dordalin.map.PlacesMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.CoroutineScope

internal class RoutesHelperDrawRouteInvokeSuspendInlinedRunLambda1x1(
    private val point: Point,
    private val closure: RoutesHelperDrawRouteClosure
) : suspend (CoroutineScope) -> Marker? {

    /**
     * The Point's lat and lon become the LatLng, and the FINISH icon is used. The result is
     * whatever addMarker returns for those options.
     */
    override suspend fun invoke(scope: CoroutineScope): Marker? =
        closure.map.addMarker(
            closure.helper.markerHelper.getPlaceMarker(
                LatLng(point.lat, point.lon),
                PlacesMap.FINISH.iconId
            )
        )
}
