/*
 * Supplies the navigation directions for the groups screen: one action to the group management
 * screen, plus global actions forwarded to ActivityMainNavigationDirections.
 */
package com.dordalin.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordalin.ActivityMainNavigationDirections
import com.dordalin.R

class GroupsFragmentDirections private constructor() {
  companion object {
    public fun actionGroupsFragmentToManageGroupFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_groupsFragment_to_manageGroupFragment)

    /**
     * Both arguments default to null, so the global groups action can be built with no invite
     * data.
     */
    public fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null):
        NavDirections = ActivityMainNavigationDirections.actionGlobalGroupsFragment(code,
        inviterUserId)

    public fun actionGlobalPaywall(): NavDirections = ActivityMainNavigationDirections.actionGlobalPaywall()

    public fun actionGlobalDevMenu(): NavDirections = ActivityMainNavigationDirections.actionGlobalDevMenu()
  }
}
