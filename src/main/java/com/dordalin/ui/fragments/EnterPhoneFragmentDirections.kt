/*
 * Builds the NavDirections objects for actions leaving the enter-phone screen. The two local
 * actions are built directly as argument-free ActionOnlyNavDirections. The global actions are
 * delegated to ActivityMainNavigationDirections.
 */
package com.dordalin.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordalin.ActivityMainNavigationDirections
import com.dordalin.R

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class EnterPhoneFragmentDirections private constructor() {
  companion object {
    public fun actionEnterPhoneFragmentToCountriesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_enterPhoneFragment_to_countriesFragment)

    /**
     * Both arguments default to null, so a plain call passes no code and no inviter.
     */
    public fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? =
        null): NavDirections = ActivityMainNavigationDirections.actionGlobalGroupsFragment(
        code, inviterUserId
    )

    /**
     * This carries no arguments; the fragment instead sends the phone and authentication flag in a
     * bundle.
     */
    public fun actionEnterPhoneFragmentToEnterCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_enterPhoneFragment_to_enterCodeFragment)

    public fun actionGlobalPaywall(): NavDirections =
        ActivityMainNavigationDirections.actionGlobalPaywall()

    public fun actionGlobalDevMenu(): NavDirections =
        ActivityMainNavigationDirections.actionGlobalDevMenu()
  }
}
