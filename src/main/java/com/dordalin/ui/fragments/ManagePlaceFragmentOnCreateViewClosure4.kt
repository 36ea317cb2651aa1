/*
 * Sets up the Google map once it is ready: it applies the day/night theme, picks the map type from
 * the user setting, then observes the view model's location and icon to draw one place marker with
 * a radius circle. Both observers clear the map before drawing, so only the latest marker and
 * circle remain. If no location is set yet, they seed it from the camera target instead of
 * drawing. The observers are tied to the view lifecycle.
 */
package com.dordalin.ui.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import com.dordalin.R
import com.dordalin.map.MapModeMap
import com.dordalin.navigateSafe
import com.dordalin.ui.applyDayNightMapTheme
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions

internal class ManagePlaceFragmentOnCreateViewClosure4(
	private val fragment: ManagePlaceFragment,
) : OnMapReadyCallback {
	override fun onMapReady(map: GoogleMap) {
		// The callback can arrive after the view is destroyed, and reading viewLifecycleOwner
		// without a view throws.
		if (fragment.view != null) {
			fragment.context?.let {
				applyDayNightMapTheme(map, it)
			}
			// Automatic mode switches to satellite imagery when zoomed in closely
			val mapType = when (fragment.currentUserSettings.mapMode) {
				// A null setting counts as auto. For example, zoom 19 gives satellite, while zoom
				// exactly 18.5 stays normal because the check is strict. The type is chosen only
				// once, here.
				null, MapModeMap.AUTO.type -> {
					when {
						map.cameraPosition.zoom > 18.5 -> GoogleMap.MAP_TYPE_SATELLITE
						else -> GoogleMap.MAP_TYPE_NORMAL
					}
				}
				
				MapModeMap.SATELLITE.type -> GoogleMap.MAP_TYPE_SATELLITE
				else -> GoogleMap.MAP_TYPE_NORMAL
			}
			map.mapType = mapType
			fragment.viewModel.location.observe(fragment.viewLifecycleOwner) { location ->
				location ?: run {
					fragment.viewModel.setLocation(map.cameraPosition.target)
					return@observe
				}
				// Clearing first keeps repeated location updates from stacking markers and
				// circles.
				map.clear()
				val camera = CameraPosition.Builder()
					.target(location)
					.zoom(16f)
					.build()
				
				// The camera jumps without animation to a fixed zoom of 16 on every location
				// change.
				map.moveCamera(CameraUpdateFactory.newCameraPosition(camera))
				// This requires the icon to be set before a location arrives, because the !!
				// throws otherwise.
				map.addMarker(
					fragment.markerHelper.getPlaceMarker(location, fragment.viewModel.icon.value!!.iconId)
				)
				// The radius is truncated to a whole number of metres, so 150.7 becomes 150.
				map.addCircle(
					CircleOptions().center(location)
						.fillColor(fragment.resources.getColor(R.color.map_circle_blue, fragment.requireActivity().theme))
						.strokeWidth(0f)
						.radius(fragment.viewModel.radius.value!!.toInt().toDouble())
				)
				// Tapping anywhere on the map opens the location picker. The listener is re-set on
				// each update.
				map.setOnMapClickListener {
					fragment.findNavController().navigateSafe(
						R.id.action_managePlaceFragment_to_placeLocationFragment
					)
				}
				// The map stays hidden until a real location has been drawn.
				fragment.binding.mapView.visibility = View.VISIBLE
				fragment.viewModel.getPoi(location)
			}
			// An icon change redraws the marker and circle but leaves the camera where it is.
			fragment.viewModel.icon.observe(fragment.viewLifecycleOwner) { icon ->
				fragment.viewModel.location.value ?: run {
					fragment.viewModel.setLocation(map.cameraPosition.target)
					return@observe
				}
				
				fragment.binding.addIcon.icon.setImageResource(icon.resId)
				map.clear()
				map.addMarker(
					fragment.markerHelper.getPlaceMarker(fragment.viewModel.location.value!!, icon.iconId)
				)
				map.addCircle(
					CircleOptions().center(fragment.viewModel.location.value)
						.fillColor(fragment.resources.getColor(R.color.map_circle_blue, fragment.requireActivity().theme))
						.strokeWidth(0f)
						.radius(fragment.viewModel.radius.value!!.toInt().toDouble())
				)
			}
		}
	}
}
