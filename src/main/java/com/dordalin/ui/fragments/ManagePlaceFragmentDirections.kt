/*
 * Builds NavDirections for navigation, with argument-free local actions wrapping R.id action ids
 * and global actions delegated to ManagePlaceNavigationDirections.
 */
package com.dordalin.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordalin.ManagePlaceNavigationDirections
import com.dordalin.R

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
class ManagePlaceFragmentDirections private constructor() {
  companion object {
    fun actionManagePlaceFragmentToPlaceLocationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_managePlaceFragment_to_placeLocationFragment)

    fun actionManagePlaceFragmentToConnectPlaceWithGroupsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_managePlaceFragment_to_connectPlaceWithGroupsFragment)

    /**
     * Both arguments default to null and are forwarded unchanged.
     */
    fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null): NavDirections = ManagePlaceNavigationDirections.actionGlobalGroupsFragment(code, inviterUserId)

    fun actionGlobalPaywall(): NavDirections = ManagePlaceNavigationDirections.actionGlobalPaywall()

    fun actionGlobalDevMenu(): NavDirections = ManagePlaceNavigationDirections.actionGlobalDevMenu()
  }
}
