package com.dordalin.ui.fragments

import com.google.android.gms.maps.model.LatLng

/** Names the address under the map's centre once the camera stops, unless the user is typing one. */
internal suspend fun placeLocationCameraIdle(location: LatLng, fragment: PlaceLocationFragment) {
    val address = fragment.addressHelper.getAddressLine(location.latitude, location.longitude) ?: return
    if (fragment.view != null && !fragment.binding.placeLocationName.hasFocus()) {
        fragment.binding.placeLocationName.setText(address)
    }
}
