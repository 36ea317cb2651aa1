/*
 * Syncs user markers on a GoogleMap with a list of users and can also move the camera to frame
 * them. Ids missing from the list lose their marker in drawnUsers and their bitmap in
 * usersMarkers. Each user is then drawn through helper.drawUser, and the bounds include only users
 * with a position.
 */
package com.dordalin.helpers

import com.dordalin.domain.model.response.User
import com.dordalin.ifPositionNotNull
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MapHelperDrawUsersClosure(private val helper: MapHelper, private val users: List<User>, private val map: GoogleMap, private val fitToBounds: Boolean) : suspend (CoroutineScope) -> Unit {
	
	override suspend fun invoke(scope: CoroutineScope) {
		// Remove markers of users that are no longer in the list
		withContext(Dispatchers.IO) {
			// Stale removals switch to Main while the keys are read on IO. A stored id is kept
			// only if some user's id equals it.
			for (userId in helper.drawnUsers.keys) {
				val user = users.firstOrNull { it.id == userId }
				if (user == null) {
					withContext(Dispatchers.Main) {
						helper.drawnUsers.remove(userId)?.remove()
						helper.usersMarkers.remove(userId)
					}
				}
			}
		}
		
		for (user in users) {
			helper.drawUser(user, map)
		}
		
		if (fitToBounds) {
			  val builder = LatLngBounds.builder()
			  // hasPoints guards build(), which throws when nothing was included, for example when
			  // no user has a position.
			  var hasPoints = false
			  for (user in users) {
				  	user.ifPositionNotNull { lat, lon ->
						 builder.include(LatLng(lat, lon))
						 hasPoints = true
				}
			 }
			if (hasPoints) {
				val bounds = builder.build()
				// The 100 is padding in pixels between the bounds and the map edges.
				val update = CameraUpdateFactory.newLatLngBounds(bounds, 100)
				map.moveCamera(update)
			}
		}
	}
}
