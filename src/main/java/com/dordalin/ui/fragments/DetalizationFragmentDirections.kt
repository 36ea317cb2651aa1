/*
 * Supplies navigation directions from the detalization screen: one local action to the
 * place-management screen, plus global actions that forward to the activity-wide navigation
 * directions.
 */
package com.dordalin.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordalin.R

/**
 * The private constructor leaves only the companion's functions usable.
 */
class DetalizationFragmentDirections private constructor() {
  public companion object {
    public fun actionDetalizationFragmentToManagePlaceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_detalizationFragment_to_managePlaceFragment)

    /**
     * Both optional arguments default to null and are passed through by name unchanged.
     */
    public fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null):
        NavDirections = com.dordalin.ActivityMainNavigationDirections.actionGlobalGroupsFragment(code
        = code, inviterUserId = inviterUserId)

    public fun actionGlobalPaywall(): NavDirections =
        com.dordalin.ActivityMainNavigationDirections.actionGlobalPaywall()

    public fun actionGlobalDevMenu(): NavDirections =
        com.dordalin.ActivityMainNavigationDirections.actionGlobalDevMenu()
  }
}
