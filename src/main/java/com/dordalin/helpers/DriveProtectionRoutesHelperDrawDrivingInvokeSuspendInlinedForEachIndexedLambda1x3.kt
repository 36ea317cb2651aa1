/*
 * Draws an incident marker of type 1 using the shared date and records it in the helper's
 * incidentsMarkers, returning what that add reports.
 */
package com.dordalin.helpers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/** Adds an incident marker of type 1 to the map and remembers it. */
internal class DriveProtectionRoutesHelperDrawDrivingInvokeSuspendInlinedForEachIndexedLambda1x3(
    private val latLng: LatLng,
    private val date: AtomicReference<Long?>,
    private val map: GoogleMap,
    private val helper: DriveProtectionRoutesHelper
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val marker = map.addMarker(helper.createIncidentMarker(latLng, 1, date.get()!!))
        // Tag 1 matches the type passed to createIncidentMarker, so the marker itself carries its
        // incident kind.
        marker.tag = 1
        return helper.incidentsMarkers.add(marker)
    }
}
