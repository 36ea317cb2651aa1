/*
 * Draws a speed marker for one route point from the shared date, the point's speed and limit and
 * the unit setting, then records it in incidentsMarkers and returns what add reports.
 */
package com.dordalin.helpers

import com.dordalin.domain.model.response.routes.Point
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/** Adds an invisible speed marker; new speeding events are tagged with 3. */
internal class DriveProtectionRoutesHelperDrawDrivingInvokeSuspendInlinedForEachIndexedLambda1x6(
    private val latLng: LatLng,
    private val date: AtomicReference<Long?>,
    private val point: Point,
    private val isNewSpeeding: Boolean,
    private val map: GoogleMap,
    private val helper: DriveProtectionRoutesHelper
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // Missing metadata, speed or limit becomes 0, and the last flag is true only when settings
        // exist and distanceUnits is 0.
        val marker = map.addMarker(
            helper.createInvisibleMarker(
                latLng,
                date.get()!!,
                point.metadata?.speed ?: 0,
                point.metadata?.speedLimit ?: 0,
                helper.settings?.distanceUnits == 0
            )
        )

        // Points that are not new speeding get no tag here.
        if (isNewSpeeding) {
            marker.tag = 3
        }

        return helper.incidentsMarkers
            .add(marker)
    }
}
