/*
 * Exposes the manage-place graph's global navigation actions for this fragment, each forwarding
 * its arguments unchanged to ManagePlaceNavigationDirections and returning the NavDirections it
 * builds.
 */
package com.dordalin.ui.fragments

import androidx.navigation.NavDirections
import com.dordalin.ManagePlaceNavigationDirections

class ConnectPlaceWithGroupsFragmentDirections private constructor() {
  companion object {
    /**
     * Both arguments default to null, so callers may omit either.
     */
    public fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null):
        NavDirections = ManagePlaceNavigationDirections.actionGlobalGroupsFragment(code,
        inviterUserId)

    public fun actionGlobalPaywall(): NavDirections =
        ManagePlaceNavigationDirections.actionGlobalPaywall()

    public fun actionGlobalDevMenu(): NavDirections =
        ManagePlaceNavigationDirections.actionGlobalDevMenu()
  }
}
