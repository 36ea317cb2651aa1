/*
 * Draws routes and their places on a GoogleMap. drawRoute launches the work on an IO coroutine
 * through a closure object and returns at once. drawPlaces looks up each distinct place id in the
 * DAO and switches to Main only for the map calls, optionally adding a blue circle around each
 * place.
 */
package com.dordalin.helpers

import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import com.dordalin.R
import com.dordalin.datalayer.database.dao.PlaceDao
import com.dordalin.datalayer.database.model.PlaceEntity
import com.dordalin.domain.model.response.routes.AbstractPath
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoutesHelper(
    private val placesDao: PlaceDao,
    internal val markerHelper: MarkerHelper,
    application: Application
) {
    internal val resources: Resources = application.resources
    internal val theme = application.theme

    // Black route line in day mode, white in night mode
    internal val lineColor: Int by lazy {
        // The value is computed once on first read, so a later night-mode change is not picked up.
        // Any uiMode whose night bits are not UI_MODE_NIGHT_YES, including undefined, gives black.
        if (resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
        ) Color.BLACK else Color.WHITE
    }

    fun drawRoute(
        map: GoogleMap,
        path: AbstractPath,
        includeCircles: Boolean = true
    ) {
        // A new scope is made on each call and the Job is not kept, so callers cannot cancel or
        // await the drawing.
        CoroutineScope(Dispatchers.IO).launch(
            block = RoutesHelperDrawRouteClosure(this, path, map, includeCircles)
        )
    }

    internal suspend fun drawPlaces(
        places: List<Int>,
        map: GoogleMap,
        includeCircles: Boolean
    ) {
        // Holds the ids already handled so repeats are skipped. For [3, 5, 3], the DAO is queried
        // for 3 and 5 only.
        val usedPlaces = mutableListOf<Int>()
        places.forEach { id ->
            if (!usedPlaces.contains(id)) {
                val place: PlaceEntity? = placesDao.selectById(id)

                place?.let {
                    val location = LatLng(place.lat, place.lon)
                    val marker = markerHelper.getPlaceMarker(
                        location,
                        place.iconId
                    )
                    // The DAO query and the marker options are built before this switch. Only the
                    // addMarker and addCircle calls run on the main thread.
                    withContext(Dispatchers.Main) {
                        map.addMarker(marker)
                        if (includeCircles) {
                            // The place radius becomes the circle radius in metres. A zero stroke
                            // width leaves only the blue fill.
                            map.addCircle(
                                CircleOptions()
                                    .center(location)
                                    .fillColor(
                                        resources.getColor(
                                            R.color.map_circle_blue,
                                            theme
                                        )
                                    )
                                    .strokeWidth(0f)
                                    .radius(place.radius.toDouble())
                            )
                        }
                    }
                }

                // The id is recorded even when the lookup returned null, so a missing id is
                // queried only once.
                usedPlaces.add(id)
            }
        }
    }

    companion object {
        private const val PADDING = 70
        private const val WIDTH = 5f
    }
}
