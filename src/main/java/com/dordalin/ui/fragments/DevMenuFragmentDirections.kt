/*
 * Gives the dev menu screen its global navigation actions: each companion function passes its
 * arguments unchanged to the matching ActivityMainNavigationDirections factory and returns that
 * NavDirections.
 */
package com.dordalin.ui.fragments

import androidx.navigation.NavDirections
import com.dordalin.ActivityMainNavigationDirections

class DevMenuFragmentDirections private constructor() {
    companion object {
        /**
         * Both arguments default to null, so callers may leave them out.
         */
        fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null): NavDirections = ActivityMainNavigationDirections.actionGlobalGroupsFragment(code, inviterUserId)

        fun actionGlobalPaywall(): NavDirections = ActivityMainNavigationDirections.actionGlobalPaywall()

        fun actionGlobalDevMenu(): NavDirections = ActivityMainNavigationDirections.actionGlobalDevMenu()
    }
}
