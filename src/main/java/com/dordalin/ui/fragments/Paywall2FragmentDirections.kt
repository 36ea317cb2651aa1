/*
 * Navigation directions for Paywall2Fragment. The private constructor prevents instances, so the
 * actions are reached only through companion functions that return NavDirections. The global
 * actions forward to ActivityMainNavigationDirections with their arguments unchanged.
 */
package com.dordalin.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordalin.ActivityMainNavigationDirections
import com.dordalin.R

class Paywall2FragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries no arguments, so the web view's url must be supplied
         * separately.
         */
        fun actionPaywallToWebViewFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_paywall_to_web_view_fragment)

        /**
         * Both arguments default to null when omitted.
         */
        fun actionGlobalGroupsFragment(
            code: String? = null,
            inviterUserId: String? = null
        ): NavDirections = ActivityMainNavigationDirections.actionGlobalGroupsFragment(code, inviterUserId)

        fun actionGlobalPaywall(): NavDirections = ActivityMainNavigationDirections.actionGlobalPaywall()

        fun actionGlobalDevMenu(): NavDirections = ActivityMainNavigationDirections.actionGlobalDevMenu()
    }
}
