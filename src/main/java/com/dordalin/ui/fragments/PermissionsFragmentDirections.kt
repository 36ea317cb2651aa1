/*
 * Builds NavDirections for each navigation this fragment can start. The two local actions wrap
 * their action ids in ActionOnlyNavDirections, which carry no arguments. The global actions
 * delegate to ActivityMainNavigationDirections, so they resolve the same way from any screen.
 */
package com.dordalin.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordalin.ActivityMainNavigationDirections
import com.dordalin.R

class PermissionsFragmentDirections private constructor() {
  companion object {
    fun actionPermissionsFragmentToAdditionalPermissionsFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_permissionsFragment_to_additionalPermissionsFragment)

    fun actionPermissionsFragmentToLocationPermissionFragment(): NavDirections =
      ActionOnlyNavDirections(R.id.action_permissionsFragment_to_locationPermissionFragment)

    /**
     * Both arguments default to null, so callers can navigate with neither, either or both of
     * them.
     */
    fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? =
        null): NavDirections =
        ActivityMainNavigationDirections.actionGlobalGroupsFragment(code,
        inviterUserId)

    fun actionGlobalPaywall(): NavDirections =
        ActivityMainNavigationDirections.actionGlobalPaywall()

    fun actionGlobalDevMenu(): NavDirections =
        ActivityMainNavigationDirections.actionGlobalDevMenu()
  }
}
