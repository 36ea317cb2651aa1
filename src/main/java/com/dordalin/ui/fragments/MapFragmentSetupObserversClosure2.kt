/*
 * Observes the object shown on the map and switches the bottom sheet to match it. A User sets the
 * map focus colour from its state and opens the profile sheet, while a Place opens the place
 * sheet. When the object differs from lastObj, the animation on the previous object is cancelled
 * and the map is requested with the new one. A null value cancels the previous animation and shows
 * the user list instead. The value is then always stored in lastObj, so the next change compares
 * against it.
 */
package com.dordalin.ui.fragments

import androidx.lifecycle.Observer
import com.dordalin.R
import com.dordalin.domain.model.GeoState
import com.dordalin.domain.model.response.OnMapDisplayed
import com.dordalin.domain.model.response.Place
import com.dordalin.domain.model.response.User

internal class MapFragmentSetupObserversClosure2(private val fragment: MapFragment) : Observer<OnMapDisplayed?> {
    override fun onChanged(it: OnMapDisplayed?) {
        it?.let { obj ->
            if (obj is User) {
                fragment.mapHelper.focusedColor = (
                    fragment.resources.getColor(
                        when {
                            // Emergency is checked first, so it wins over any geo state; a null
                            // inEmergency counts as no emergency.
                            obj.inEmergency == true -> R.color.red
                            obj.geoState == GeoState.OK.state -> R.color.colorPrimary
                            else -> R.color.orange
                        },
                        fragment.activity?.theme,
                    )
                )
                val profileFragment = fragment.profileFragment
                fragment.replaceBottomSheetFragment(
                    profileFragment,
                    MapFragmentSetupObserversSpecialInlinedWithLambda2x1(profileFragment, fragment, obj),
                )
            } else if (obj is Place) {
                val placeFragment = fragment.placeFragment
                fragment.replaceBottomSheetFragment(
                    placeFragment,
                    MapFragmentSetupObserversSpecialInlinedWithLambda2x2(placeFragment, fragment, obj),
                )
            }
            // The comparison with true makes a null lastObj count as different, so the first
            // object shown always reaches the map call.
            if (fragment.lastObj?.let(obj::isSame) != true) {
                if (fragment.lastObj != null) {
                    fragment.mapHelper.cancelAnimation(fragment.lastObj!!)
                }
                fragment.mapFragment.getMapAsync(MapFragmentSetupObserversClosure2x4(fragment, obj))
            }
        } ?: run {
            if (fragment.lastObj != null) {
                fragment.mapHelper.cancelAnimation(fragment.lastObj!!)
            }
            fragment.showUserList()
        }

        // This runs after the comparisons above so they see the previous object; storing null lets
        // the next non-null object count as new.
        fragment.lastObj = it
    }
}
