/*
 * Typed NavDirections for the places screen. The two local actions are ActionOnlyNavDirections
 * with no arguments, and the three global actions delegate to ActivityMainNavigationDirections.
 * The private constructor leaves only the companion functions usable.
 */
package com.dordalin.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordalin.ActivityMainNavigationDirections
import com.dordalin.R

class PlacesFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments, unlike the bundle PlacesFragment builds for this same action id.
     */
    fun actionPlacesFragmentToManagePlaceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_placesFragment_to_managePlaceFragment)

    fun actionPlacesFragmentToAddPlaceTooltipFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_placesFragment_to_addPlaceTooltipFragment)

    fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null):
        NavDirections = ActivityMainNavigationDirections.actionGlobalGroupsFragment(code,
            inviterUserId)

    fun actionGlobalPaywall(): NavDirections = ActivityMainNavigationDirections.actionGlobalPaywall()

    fun actionGlobalDevMenu(): NavDirections = ActivityMainNavigationDirections.actionGlobalDevMenu()
  }
}
