/*
 * Builds the navigation actions that the account screen offers: one local action to phone entry,
 * and the app-wide global actions, which are passed straight to the shared navigation directions
 * object.
 */
package com.dordalin.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordalin.ActivityMainNavigationDirections
import com.dordalin.R

/**
 * The private constructor means callers only use the companion functions.
 */
class AccountFragmentDirections private constructor() {
  companion object {
    fun actionAccountFragmentToEnterPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountFragment_to_enterPhoneFragment)

    /**
     * Both arguments default to null, so callers may leave out either one.
     */
    fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null):
        NavDirections = ActivityMainNavigationDirections.actionGlobalGroupsFragment(code,
        inviterUserId)

    fun actionGlobalPaywall(): NavDirections = ActivityMainNavigationDirections.actionGlobalPaywall()

    fun actionGlobalDevMenu(): NavDirections = ActivityMainNavigationDirections.actionGlobalDevMenu()
  }
}
