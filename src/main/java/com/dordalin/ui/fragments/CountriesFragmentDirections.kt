/*
 * Builds the navigation directions available from the countries screen. The one local action
 * carries no arguments. The three global actions delegate to ActivityMainNavigationDirections. The
 * private constructor leaves the companion functions as the only entry points.
 */
package com.dordalin.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordalin.ActivityMainNavigationDirections
import com.dordalin.R

class CountriesFragmentDirections private constructor() {
  companion object {
    /**
     * CountriesFragment uses this action's raw id with its own bundle instead of this factory.
     */
    fun actionCountriesFragmentToEnterPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_countriesFragment_to_enterPhoneFragment)

    /**
     * Both arguments default to null, so callers may omit either.
     */
    fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null):
        NavDirections = ActivityMainNavigationDirections.actionGlobalGroupsFragment(code, inviterUserId)

    fun actionGlobalPaywall(): NavDirections = ActivityMainNavigationDirections.actionGlobalPaywall()

    fun actionGlobalDevMenu(): NavDirections = ActivityMainNavigationDirections.actionGlobalDevMenu()
  }
}
