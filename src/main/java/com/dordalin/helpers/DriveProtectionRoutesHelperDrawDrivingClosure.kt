/*
 * Draws a recorded drive on a Google map, walking its points once while growing shared bounds and
 * a current polyline. Map-facing steps run on the main dispatcher. Deceleration, acceleration and
 * phone-usage flags trigger work only when they turn true. A speed-rating change hands off the
 * current polyline and starts one in the rating's colour. The last point passes the accumulated
 * state to a main-thread step, and a final step gets the bounds.
 */
package com.dordalin.helpers

import com.dordalin.R
import com.dordalin.domain.model.response.routes.Driving
import com.dordalin.secondsToMillis
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DriveProtectionRoutesHelperDrawDrivingClosure(
    val helper: DriveProtectionRoutesHelper,
    val driving: Driving,
    val map: GoogleMap,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The AtomicReference lets the loop and the main-thread steps share one builder.
        val bounds = AtomicReference<LatLngBounds.Builder?>(LatLngBounds.builder())
        val colors =
            arrayOf(
                helper.context.getColor(R.color.colorPrimary),
                helper.context.getColor(R.color.orange),
                helper.context.getColor(R.color.red),
            )
        // Starts in the primary colour, so points before any speed rating draw in it.
        val polylineOptions = AtomicReference<PolylineOptions?>(helper.createPolylineOptions().apply { color(colors[0]) })
        // The call to first() below throws NoSuchElementException on an empty drive, so the points
        // must be non-empty.
        helper.drawStartAndFinish(driving, bounds.get()!!, polylineOptions.get()!!, map)
        driving.points.first().let { firstPoint ->
            polylineOptions.get()!!.add(LatLng(firstPoint.lat, firstPoint.lon))
        }

        // These start null, so a first point whose value is null counts as no change.
        val previousDeceleration = AtomicReference<Boolean?>(null)
        val previousAcceleration = AtomicReference<Boolean?>(null)
        val previousPhoneUsage = AtomicReference<Boolean?>(null)
        val previousSpeedRating = AtomicReference<String?>(null)

        driving.points.forEachIndexed { index, point ->
            val latLng = LatLng(point.lat, point.lon)
            // A point without metadata or createdAt gets 0L.
            val createdAtMillis = AtomicReference<Long?>(point.metadata?.createdAt?.secondsToMillis() ?: 0L)
            bounds.get()!!.include(latLng)

            // The last point skips the flag and rating checks, and the return ends the loop here.
            if (index == driving.points.size - 1) {
                withContext(
                    Dispatchers.Main,
                    DriveProtectionRoutesHelperDrawDrivingInvokeSuspendInlinedForEachIndexedLambda1x1(
                        this,
                        bounds,
                        polylineOptions,
                        previousDeceleration,
                        previousAcceleration,
                        previousPhoneUsage,
                        previousSpeedRating,
                        colors,
                    ),
                )
                return@forEachIndexed
            }

            val deceleration = point.metadata?.isDeceleration
            // Only transitions count: with deceleration true on points 3, 4 and 5, the step runs
            // at point 3 alone. It runs again only after a false or null point breaks the run.
            if (deceleration != previousDeceleration.get()) {
                previousDeceleration.set(deceleration)
                if (deceleration == true) {
                    withContext(
                        Dispatchers.Main,
                        DriveProtectionRoutesHelperDrawDrivingInvokeSuspendInlinedForEachIndexedLambda1x2(
                            latLng,
                            createdAtMillis,
                            map,
                            helper,
                        ),
                    )
                }
            }

            val acceleration = point.metadata?.isAcceleration
            if (acceleration != previousAcceleration.get()) {
                previousAcceleration.set(acceleration)
                if (acceleration == true) {
                    withContext(
                        Dispatchers.Main,
                        DriveProtectionRoutesHelperDrawDrivingInvokeSuspendInlinedForEachIndexedLambda1x3(
                            latLng,
                            createdAtMillis,
                            map,
                            helper,
                        ),
                    )
                }
            }

            val phoneUsage = point.metadata?.isPhoneUsage
            if (phoneUsage != previousPhoneUsage.get()) {
                previousPhoneUsage.set(phoneUsage)
                if (phoneUsage == true) {
                    withContext(
                        Dispatchers.Main,
                        DriveProtectionRoutesHelperDrawDrivingInvokeSuspendInlinedForEachIndexedLambda1x4(
                            latLng,
                            createdAtMillis,
                            map,
                            helper,
                        ),
                    )
                }
            }

            val speedRating = point.metadata?.speedRating
            // This is kept for the per-point step below, which learns whether this point opened a
            // segment.
            val speedRatingChanged = speedRating != previousSpeedRating.get()
            if (speedRatingChanged) {
                previousSpeedRating.set(speedRating)
                // The old options reach the main-thread step before the reference is replaced.
                withContext(
                    Dispatchers.Main,
                    DriveProtectionRoutesHelperDrawDrivingInvokeSuspendInlinedForEachIndexedLambda1x5(
                        polylineOptions,
                        map,
                    ),
                )
                // A new polyline segment starts, coloured by the speed rating
                polylineOptions.set(
                    helper.createPolylineOptions().apply {
                        // For example, "warn" picks orange and "crit" picks red, while null or any
                        // other string falls back to the primary colour.
                        val speedRatingColor =
                            when (speedRating) {
                                "crit" -> colors[2]
                                "warn" -> colors[1]
                                else -> colors[0]
                            }
                        color(speedRatingColor)
                    },
                )
            }

            // This runs on every point once a non-null rating has been seen, not only on changes,
            // and only when settings exist.
            if (previousSpeedRating.get() != null && helper.settings != null) {
                withContext(
                    Dispatchers.Main,
                    DriveProtectionRoutesHelperDrawDrivingInvokeSuspendInlinedForEachIndexedLambda1x6(
                        latLng,
                        createdAtMillis,
                        point,
                        speedRatingChanged,
                        map,
                        helper,
                    ),
                )
            }

            // Each point adds itself and its successor, so the segments share endpoints; every
            // index that reaches here has a successor.
            driving.points.getOrNull(index + 1)?.let { nextPoint ->
                polylineOptions.get()!!.add(latLng)
                polylineOptions.get()!!.add(LatLng(nextPoint.lat, nextPoint.lon))
            }
        }

        // This runs after every point has been included in the bounds.
        withContext(Dispatchers.Main, DriveProtectionRoutesHelperDrawDrivingClosure1x3(this, bounds))
    }
}
