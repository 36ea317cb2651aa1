/*
 * Syncs place markers and filled circles on a GoogleMap with a list of places, run as a suspend
 * block. Entries in drawnPlaces and drawnCircles whose ids are absent from the list are removed
 * first. Then every place gets a new marker and circle.
 */
package com.dordalin.helpers

import com.dordalin.domain.model.response.Place
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MapHelperDrawPlacesClosure(private val helper: MapHelper, private val places: List<Place>, private val map: GoogleMap) : suspend (CoroutineScope) -> Unit {
	
	override suspend fun invoke(scope: CoroutineScope) {
		// Remove markers and circles of places that are no longer in the list
		withContext(Dispatchers.IO) {
			// The id scan runs on IO, but each removal switches to Main, because map objects must
			// be changed on the main thread.
			for (placeId in helper.drawnPlaces.keys) {
				val place = places.firstOrNull { it.id == placeId }
				if (place == null) {
					withContext(Dispatchers.Main) {
						helper.drawnPlaces.remove(placeId)?.remove()
						helper.drawnCircles.remove(placeId)?.remove()
					}
				}
			}
		}
		
		for (place in places) {
			val position = LatLng(place.lat, place.lon)
			val marker = map.addMarker(
				helper.markerHelper.getPlaceMarker(position, place.iconId)
			)
			// This throws if addMarker returned null. The tag stores the Place so it can be read
			// back from the marker.
			marker!!.tag = place
			
			// The old marker under this id is removed before it is replaced, so redraws leave no
			// orphan on the map. Circles follow the same rule below.
			helper.drawnPlaces[place.id]?.remove()
			helper.drawnPlaces[place.id] = marker
			
			val circle = map.addCircle(
				CircleOptions()
					.center(position)
					.fillColor(helper.circlesColor)
					.strokeWidth(0f)
					.radius(place.radius.toDouble())
			)
			
			helper.drawnCircles[place.id]?.remove()
			helper.drawnCircles[place.id] = circle
			
		}
	}
}
