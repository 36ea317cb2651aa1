/*
 * Draws onto the map the polyline options held in a shared reference and returns the created
 * Polyline.
 */
package com.dordalin.helpers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/** Draws the polyline built so far on the map. */
internal class DriveProtectionRoutesHelperDrawDrivingInvokeSuspendInlinedForEachIndexedLambda1x5(
    private val polyline: AtomicReference<PolylineOptions?>,
    private val map: GoogleMap
) : suspend (CoroutineScope) -> Polyline {

    /**
     * The reference is read when this runs, so the options drawn are the ones stored at that
     * moment.
     */
    override suspend fun invoke(scope: CoroutineScope): Polyline =
        map.addPolyline(polyline.get())
}
