/*
 * Builds the navigation actions that the add-place tooltip offers: one local action to the
 * place-management screen, and the global actions, each passed to the shared navigation directions
 * object.
 */
package com.dordalin.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordalin.ActivityMainNavigationDirections
import com.dordalin.R

/**
 * Has no instances; only the companion functions are used.
 */
class AddPlaceTooltipFragmentDirections private constructor() {
  companion object {
    fun actionAddPlaceTooltipFragmentToManagePlaceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addPlaceTooltipFragment_to_managePlaceFragment)

    fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null):
        NavDirections = ActivityMainNavigationDirections.actionGlobalGroupsFragment(code,
        inviterUserId)

    fun actionGlobalPaywall(): NavDirections = ActivityMainNavigationDirections.actionGlobalPaywall()

    fun actionGlobalDevMenu(): NavDirections = ActivityMainNavigationDirections.actionGlobalDevMenu()
  }
}
