/*
 * A suspend lambda that draws a finished route. It adds the polyline held in one AtomicReference,
 * then fits the camera to the bounds held in another.
 */
package com.dordalin.helpers

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

internal class RoutesHelperDrawRouteClosure1x7(
    private val closure: RoutesHelperDrawRouteClosure,
    private val polyline: AtomicReference<PolylineOptions?>,
    private val bounds: AtomicReference<LatLngBounds.Builder?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both references must hold non-null values before this runs, because casting a null
        // throws. build() also throws IllegalStateException if the bounds builder never received a
        // point.
        closure.map.addPolyline(polyline.get() as PolylineOptions)
        // 70 px padding around the route bounds
        closure.map.moveCamera(
            CameraUpdateFactory.newLatLngBounds(
                (bounds.get() as LatLngBounds.Builder).build(),
                70
            )
        )
    }
}
