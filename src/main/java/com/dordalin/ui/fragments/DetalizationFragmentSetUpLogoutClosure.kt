/*
 * Shows a logged-out state in the fragment's card: the text, the orange background and the orange
 * marker icon are always set. Only when the logout carries a location does it fill in the address,
 * center the map on that point and add a marker there. If the address lookup returns null, a fixed
 * unknown-address string is shown instead. The camera move and marker run inside the getMapAsync
 * callback, after the map is ready.
 */
package com.dordalin.ui.fragments

import com.dordalin.R
import com.dordalin.domain.model.response.routes.Logout
import com.dordalin.map.PlacesMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope

internal class DetalizationFragmentSetUpLogoutClosure(
    private val fragment: DetalizationFragment,
    private val logout: Logout
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val location = logout.location?.let { LatLng(it.lat, it.lon) }
        fragment.binding.also {
            it.roadTitle.text = fragment.getString(R.string.user_logged_out)
            it.cardRoot.setBackgroundResource(R.color.orange)
            it.imageView.setImageResource(R.drawable.ic_marker)
            it.imageView.setColorFilter(fragment.requireContext().getColor(R.color.orange))
        }
        // Without a location, the card keeps its new text and color, but the address field and the
        // map are left as they were.
        location ?: return

        fragment.binding.address.text = fragment.addressHelper.getAddress(location.latitude, location.longitude)
            ?: fragment.getString(R.string.unknown_address)

        fragment.binding.mapView.getMapAsync { map ->
            map.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder()
                        .target(location)
                        .zoom(15f)
                        .build()
                )
            )

            val markerOptions = fragment.markerHelper.getPlaceMarker(location, PlacesMap.MARKER.iconId)

            map.addMarker(markerOptions)
        }

    }
}
