/*
 * Adds the PolylineOptions held in the shared AtomicReference to the map and returns the resulting
 * Polyline. The reference must hold non-null options by the time invoke runs, because the cast
 * fails on null. The other references and ratingColors are kept as fields, but invoke reads only
 * the map and the polyline.
 */
package com.dordalin.helpers

import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class DriveProtectionRoutesHelperDrawDrivingInvokeSuspendInlinedForEachIndexedLambda1x1(
    private val closure: DriveProtectionRoutesHelperDrawDrivingClosure,
    private val bounds: AtomicReference<LatLngBounds.Builder?>,
    private val polyline: AtomicReference<PolylineOptions?>,
    private val currentHardBreaking: AtomicReference<*>,
    private val currentRapidAcceleration: AtomicReference<*>,
    private val currentPhoneUse: AtomicReference<*>,
    private val currentRating: AtomicReference<*>,
    private val ratingColors: Array<Int>,
) : suspend (CoroutineScope) -> Polyline {
    override suspend fun invoke(scope: CoroutineScope): Polyline {
        return closure.map.addPolyline(polyline.get() as PolylineOptions)
    }
}
