/*
 * Navigation actions reachable from the place screen, each delegating to the matching global
 * action in ManageGroupGraphDirections; code and inviterUserId for the groups action default to
 * null when omitted.
 */
package com.dordalin.ui.fragments

import androidx.navigation.NavDirections
import com.dordalin.ManageGroupGraphDirections

class ViewPlaceFragmentDirections private constructor() {
    companion object {
        fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null): NavDirections = ManageGroupGraphDirections.actionGlobalGroupsFragment(code, inviterUserId)

        fun actionGlobalPaywall(): NavDirections = ManageGroupGraphDirections.actionGlobalPaywall()

        fun actionGlobalDevMenu(): NavDirections = ManageGroupGraphDirections.actionGlobalDevMenu()
    }
}
