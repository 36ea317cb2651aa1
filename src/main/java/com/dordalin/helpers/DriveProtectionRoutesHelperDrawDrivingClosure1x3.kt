/*
 * Builds a camera update that fits the route bounds collected in the shared AtomicReference and
 * moves the map's camera to it. The reference must already hold a builder, because a null makes
 * the cast fail, and LatLngBounds.Builder.build throws if no point was included.
 */
package com.dordalin.helpers

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class DriveProtectionRoutesHelperDrawDrivingClosure1x3(
    private val closure: DriveProtectionRoutesHelperDrawDrivingClosure,
    private val bounds: AtomicReference<LatLngBounds.Builder?>,
) : suspend (CoroutineScope) -> CameraUpdate {
    override suspend fun invoke(scope: CoroutineScope): CameraUpdate {
        // Map padding of 200 px around the route bounds
        return CameraUpdateFactory.newLatLngBounds((bounds.get() as LatLngBounds.Builder).build(), 200).also { update ->
            closure.map.moveCamera(update)
        }
    }
}
