/*
 * Fills a stop's detail card by resolving each place id off the main thread and handing the stop
 * centre and places to the map when it is ready. It then sets the title, icon, address and
 * add-to-place action from the first place.
 */
package com.dordalin.ui.fragments

import android.view.View
import androidx.core.content.ContextCompat
import com.dordalin.R
import com.dordalin.domain.model.response.routes.Stop
import com.dordalin.map.PlacesMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the places of a stop and fills the detail card with them.
internal class DetalizationFragmentSetupStopClosure(
    val fragment: DetalizationFragment,
    val stop: Stop
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The ids are resolved one after another on IO. The result is null when the metadata or
        // places are missing, and an empty list when there are no places.
        val location = stop.center.metadata?.places?.map { placeId ->
            withContext(
                Dispatchers.IO,
                DetalizationFragmentSetupStopInvokeSuspendInlinedMapLambda1x1(placeId, this)
            )
        }
        // The map callback runs later, so the card fields below are set without waiting for the
        // map.
        fragment.binding.mapView.getMapAsync(
            DetalizationFragmentSetupStopClosure1x1(
                this,
                LatLng(stop.center.lat, stop.center.lon),
                location
            )
        )
        // With no resolved place, the title uses a string resource and the icon uses the marker
        // icon.
        val place = location?.firstOrNull()
        fragment.binding.roadTitle.text = place?.name ?: fragment.getString(R.string.place)
        fragment.binding.cardRoot.setBackgroundResource(R.color.blue)
        fragment.binding.imageView.setImageDrawable(
            ContextCompat.getDrawable(
                fragment.requireContext(),
                PlacesMap.getPlaceResIdByIconId(
                    place?.iconId ?: PlacesMap.MARKER.iconId
                )
            )
        )
        fragment.binding.imageView.setColorFilter(
            fragment.requireContext().getColor(R.color.blue)
        )
        // The address comes from the place, else a lookup by coordinates, else a fixed
        // unknown-address string.
        fragment.binding.address.text = place?.address
            ?: fragment.addressHelper.getAddress(stop.center.lat, stop.center.lon)
            ?: fragment.getString(R.string.unknown_address)
        fragment.binding.addToPlaceTextView.setOnClickListener(
            DetalizationFragmentSetupStopClosure1x2(this)
        )
        // Both the null and the empty result show the action; INVISIBLE still keeps its layout
        // space.
        fragment.binding.addToPlaceTextView.visibility =
            if (location.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
    }
}
