/*
 * Computes a route's polyline and map bounds from a path, then switches to the main dispatcher for
 * the steps that touch the map. The start point is the stop's center if there is one, otherwise
 * the first path point. The start point and the last path point are each handed to their own
 * main-thread block. Every path point is added to both the bounds builder and the line options,
 * and its places are drawn. The finished options and bounds, held in AtomicReference wrappers, go
 * to a final main-thread block.
 */
package com.dordalin.helpers

import com.dordalin.domain.model.response.routes.AbstractPath
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

/**
 * Builds the route polyline and its bounds, drawing the places of each point on the way.
 */
internal class RoutesHelperDrawRouteClosure(
    val helper: RoutesHelper,
    val path: AbstractPath,
    val map: GoogleMap,
    val includeCircles: Boolean
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val bounds = AtomicReference<LatLngBounds.Builder?>(LatLngBounds.builder())
        val options = AtomicReference<PolylineOptions?>(
            PolylineOptions()
                .width(5f)
                .endCap(RoundCap())
                .startCap(RoundCap())
                .jointType(JointType.ROUND)
                .color(helper.lineColor)
        )

        var startPoint: LatLng? = null

        // A stop center becomes the first vertex of both the line and the bounds, so it is added
        // before any path point.
        path.stop?.center?.also { center ->
            LatLng(center.lat, center.lon).also {
                startPoint = it
                bounds.get()!!.include(it)
                options.get()!!.add(it)
            }
        }

        // The fallback only records the start point; the loop below adds the first point to the
        // line and bounds, so adding it here would duplicate that vertex.
        if (startPoint == null) {
            path.points.firstOrNull()?.also {
                startPoint = LatLng(it.lat, it.lon)
            }
        }

        startPoint?.also {
            withContext(Dispatchers.Main, RoutesHelperDrawRouteInvokeSuspendInlinedAlsoLambda1x1(it, this))
        }

        path.points.lastOrNull()?.also {
            withContext(Dispatchers.Main, RoutesHelperDrawRouteInvokeSuspendInlinedRunLambda1x1(it, this))
        }

        path.points.forEach { point ->
            point.metadata?.places?.also {
                val placesList: MutableList<Int> = mutableListOf()
                placesList.apply {
                    addAll(it)
                    addAll(path.stop?.center?.metadata?.places ?: listOf())
                }
                helper.drawPlaces(placesList, map, includeCircles)
            }
            LatLng(point.lat, point.lon).also {
                bounds.get()!!.include(it)
                options.get()!!.add(it)
            }
        }

        // This block runs only after every point has been added, so it receives the complete line
        // and bounds.
        withContext(Dispatchers.Main, RoutesHelperDrawRouteClosure1x7(this, options, bounds))
    }
}
