/*
 * Offers this navigation graph the same global actions as the main activity graph by forwarding
 * every call to ActivityMainNavigationDirections. The action ids and group-invite arguments stay
 * identical across graphs.
 */
package com.dordalin

import androidx.navigation.NavDirections

class ManagePlaceNavigationDirections private constructor() {
  companion object {
    fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null):
        NavDirections = ActivityMainNavigationDirections.actionGlobalGroupsFragment(
        code, inviterUserId)

    fun actionGlobalPaywall(): NavDirections =
        ActivityMainNavigationDirections.actionGlobalPaywall()

    fun actionGlobalDevMenu(): NavDirections =
        ActivityMainNavigationDirections.actionGlobalDevMenu()
  }
}
