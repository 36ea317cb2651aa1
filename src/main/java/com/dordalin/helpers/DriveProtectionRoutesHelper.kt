/*
 * Draws a recorded drive on a GoogleMap and lets the user step through incident markers on it.
 * drawDriving returns early on a route with no points, sets up marker clicks and the info window
 * adapter when settings are present, then hands the rest of the drawing to a coroutine on the IO
 * dispatcher. drawStartAndFinish and the create* builders supply the start point, polyline style
 * and marker options. Map calls in drawStartAndFinish go through withContext(Dispatchers.Main).
 * incidentClick cycles through incidentsMarkers, using lastIncidentType and index as its cursor.
 */
package com.dordalin.helpers

import android.content.Context
import android.graphics.Bitmap
import com.dordalin.R
import com.dordalin.domain.model.response.routes.Driving
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.kilometersToMiles
import com.dordalin.ui.elements.OverSpeedInfoAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import java.text.DateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class DriveProtectionRoutesHelper(
    internal val context: Context,
    internal val settings: IUserSettings? = null,
): KoinComponent {
    /**
     * Built lazily on first use, with a medium date style and a short time style in the default
     * locale.
     */
    private val dateFormat by lazy {
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
    }

    /**
     * Markers whose tag is an incident type; incidentClick selects them by comparing the tag to
     * its argument.
     */
    internal val incidentsMarkers: MutableList<Marker> = mutableListOf()

    /**
     * -1 matches none of the incident constants, so the first click of any type resets index to 0.
     */
    private var lastIncidentType = -1
    private var index = 0

    internal val markerHelper: MarkerHelper by inject()

    /**
     * With three markers tagged 0, repeated clicks on type 0 give index 0, 1, 2, 3, which show
     * markers 0, 1, 2 and then 0 again because of the modulo. Switching to another type restarts
     * at its first marker. If no marker matches, nothing is shown, but index still advances.
     */
    fun incidentClick(incident: Int) {
        if (lastIncidentType != incident) {
            lastIncidentType = incident
            index = 0
        }

        val marker = incidentsMarkers
            .filter { marker -> marker.tag == incident }
            .takeIf(List<Marker>::isNotEmpty)
            ?.let { incidentMarkers ->
                //Check marker list start again if index is out of bounds
                incidentMarkers.getOrNull(index % incidentMarkers.size)
            }

        marker?.showInfoWindow()

        ++index
    }

    fun drawDriving(map: GoogleMap, driving: Driving) {
        // drawStartAndFinish calls first() and last() on the points, and those throw on an empty
        // list.
        if (driving.points.isEmpty()) return

        // Info windows are wired only when settings were given.
        setupMap(map, settings != null)

        CoroutineScope(Dispatchers.IO).launch(
            block = DriveProtectionRoutesHelperDrawDrivingClosure(this, driving, map)
        )
    }

    /**
     * When driving.stop is set, the route starts at the stop's center. That point is added to the
     * bounds and the polyline, followed by the first recorded point, so the line joins the stop to
     * the drive. Without a stop, the first point is used as the start and the bounds and polyline
     * are left unchanged.
     */
    internal suspend fun drawStartAndFinish(
        driving: Driving,
        bounds: LatLngBounds.Builder,
        polyline: PolylineOptions,
        map: GoogleMap,
    ) {
        val firstLatLng = driving.stop
            ?.let { stop -> LatLng(stop.center.lat, stop.center.lon).also { latLng ->
                bounds.include(latLng)
                polyline.add(latLng)
                driving.points.first().let { point ->
                    polyline.add(LatLng(point.lat, point.lon))
                }
            }} ?: driving.points.first().let { LatLng(it.lat, it.lon) }

        // GoogleMap must be used on the main thread, so the start step is switched there from the
        // IO coroutine.
        withContext(Dispatchers.Main, DriveProtectionRoutesHelperDrawStartAndFinishInlinedAlsoLambda1(firstLatLng, this, map))

        driving.points.last().let { LatLng(it.lat, it.lon) }.also { finishPoint ->
            withContext(Dispatchers.Main, DriveProtectionRoutesHelperDrawStartAndFinishInlinedAlsoLambda2(finishPoint, this, map))
        }
    }

    private fun setupMap(map: GoogleMap, isNeedInfo: Boolean) {
        if (isNeedInfo) {
            map.setOnMarkerClickListener(DriveProtectionRoutesHelperSetupMapClosure)

            map.setInfoWindowAdapter(OverSpeedInfoAdapter(context))
        }
    }

    internal fun createPolylineOptions(): PolylineOptions {
        return PolylineOptions()
            .width(WIDTH)
            .endCap(RoundCap())
            .startCap(RoundCap())
            .jointType(JointType.ROUND)
    }

    // Transparent 1x1 marker that only carries the over-speed info window
    internal fun createInvisibleMarker(
        position: LatLng,
        date: Long,
        speed: Int,
        allowedSpeed: Int,
        mph: Boolean = false,
    ): MarkerOptions {
        // For mph, both speeds go through kilometersToMiles and are then truncated toward zero by
        // toInt. A zero alpha and an anchor of (0, 0) keep the marker out of sight while it still
        // opens its info window.
        return MarkerOptions()
            .position(position)
            .title(dateFormat.format(date))
            .snippet(if (mph) context.getString(
                R.string.over_speed_info_mph,
                speed.kilometersToMiles().toInt(),
                allowedSpeed.kilometersToMiles().toInt(),
            ) else context.getString(R.string.over_speed_info_kph, speed, allowedSpeed))
            .alpha(0f)
            .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
            .anchor(0f, 0f)
    }

    /**
     * INCIDENT_SPEEDING has no icon branch, so passing it or any other unlisted value throws
     * IllegalArgumentException.
     */
    internal fun createIncidentMarker(latLng: LatLng, incident: Int, date: Long): MarkerOptions {
        return MarkerOptions()
            .position(latLng)
            .title(dateFormat.format(date))
            .icon(BitmapDescriptorFactory.fromResource(when (incident) {
                INCIDENT_HARD_BREAKING -> R.drawable.map_hard_braking
                INCIDENT_RAPID_ACCELERATION -> R.drawable.map_rapid_acceleration
                INCIDENT_PHONE_USE -> R.drawable.map_phone_use
                else -> throw IllegalArgumentException("Illegal incident value $incident")
            }))
            .anchor(INCIDENT_ANCHOR_X, INCIDENT_ANCHOR_Y)
    }

    companion object {
        const val INCIDENT_HARD_BREAKING = 0
        const val INCIDENT_RAPID_ACCELERATION = 1
        const val INCIDENT_PHONE_USE = 2
        const val INCIDENT_SPEEDING = 3

        /**
         * Centers the icon horizontally and places the point 82% of the way down the icon.
         */
        private const val INCIDENT_ANCHOR_X = 0.5f
        private const val INCIDENT_ANCHOR_Y = 0.82f

        private const val WIDTH = 10f

        private const val PADDING = 200
    }
}
