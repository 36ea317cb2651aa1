/*
 * Routes taps on place list items to a navigation target. The choice depends on tooltip mode and
 * on whether the item already holds a saved place.
 */
package com.dordalin.ui.fragments

import android.view.View
import androidx.annotation.NavigationRes
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.dordalin.R
import com.dordalin.helpers.PlaceListItem
import com.dordalin.map.PlacesMap
import com.dordalin.navigateSafe
import com.dordalin.ui.abstraction.AbstractPlacesFragment
import com.google.android.gms.maps.model.LatLng

open class PlacesFragment : AbstractPlacesFragment() {

    /**
     * The same action id is used for editing, so new and existing places open one destination.
     * Because the class is open, subclasses may override it.
     */
    override val createPlaceAction = R.id.action_placesFragment_to_managePlaceFragment

    override fun onPlaceItemClick(view: View, placeListItem: PlaceListItem) {
        // In tooltip mode, only the item whose typeId equals PlacesMap.HOME's iconId reacts, by
        // opening the tooltip screen. Every other tap does nothing.
        if (isAddedPlaceTooltip) {
            if (placeListItem.typeId == PlacesMap.HOME.iconId) {
                view.findNavController().navigateSafe(
                    R.id.action_placesFragment_to_addPlaceTooltipFragment
                )
            }
        } else {
            val place = placeListItem.place
            // An item without a place starts creation, passing only the icon for its type.
            if (place == null) {
                view.findNavController().navigateSafe(
                    createPlaceAction,
                    bundleOf(
                        "icon" to PlacesMap.getItemByIconId(placeListItem.typeId)
                    )
                )
            } else {
                // Uses the same bundle keys as PlaceFragment, but the icon comes from the list
                // item's typeId rather than place.iconId.
                view.findNavController().navigateSafe(
                    R.id.action_placesFragment_to_managePlaceFragment,
                    bundleOf(
                        "id" to place.id,
                        "name" to place.name,
                        "radius" to place.radius,
                        "address" to place.address,
                        "location" to LatLng(place.lat, place.lon),
                        "icon" to PlacesMap.getItemByIconId(placeListItem.typeId)
                    )
                )
            }
        }

    }
}
