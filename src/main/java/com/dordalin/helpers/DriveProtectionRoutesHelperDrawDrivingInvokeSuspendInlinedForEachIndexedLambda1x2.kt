/*
 * Draws an incident marker of type 0 using the shared date and records it in the helper's
 * incidentsMarkers, returning what that add reports.
 */
package com.dordalin.helpers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/** Adds an incident marker of type 0 to the map and remembers it. */
internal class DriveProtectionRoutesHelperDrawDrivingInvokeSuspendInlinedForEachIndexedLambda1x2(
    private val latLng: LatLng,
    private val date: AtomicReference<Long?>,
    private val map: GoogleMap,
    private val helper: DriveProtectionRoutesHelper
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // If the date reference is empty, !! throws NullPointerException before any marker is
        // drawn or recorded.
        val marker = map.addMarker(helper.createIncidentMarker(latLng, 0, date.get()!!))
        marker.tag = 0
        return helper.incidentsMarkers.add(marker)
    }
}
