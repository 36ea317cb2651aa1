/*
 * Exposes three global navigation actions for PlaceLocationFragment by delegating each to
 * ManagePlaceNavigationDirections. The private constructor leaves the companion functions as the
 * only entry points.
 */
package com.dordalin.ui.fragments

import androidx.navigation.NavDirections
import com.dordalin.ManagePlaceNavigationDirections

class PlaceLocationFragmentDirections private constructor() {
  companion object {
    fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null):
        NavDirections = ManagePlaceNavigationDirections.actionGlobalGroupsFragment(code,
            inviterUserId)

    fun actionGlobalPaywall(): NavDirections = ManagePlaceNavigationDirections.actionGlobalPaywall()

    fun actionGlobalDevMenu(): NavDirections = ManagePlaceNavigationDirections.actionGlobalDevMenu()
  }
}
