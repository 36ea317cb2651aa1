/*
 * Builds the navigation targets that lead away from the settings screen. The three settings
 * actions wrap a fixed action id in ActionOnlyNavDirections, so they carry no arguments. The
 * global actions hand off to ActivityMainNavigationDirections, so settings code can reach the
 * groups, paywall and dev menu screens through this one class.
 */
package com.dordalin.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordalin.ActivityMainNavigationDirections
import com.dordalin.R

class SettingsFragmentDirections private constructor() {
  companion object {
    fun actionSettingsFragmentToAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_accountFragment)

    fun actionSettingsFragmentToWebViewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_webViewFragment)

    fun actionsSettingsFragmentToEmergencyContacts(): NavDirections =
        ActionOnlyNavDirections(R.id.actions_settingsFragment_to_emergencyContacts)

    /**
     * Both arguments default to null and are passed on unchanged, so a caller may name either one
     * alone.
     */
    fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null):
        NavDirections = ActivityMainNavigationDirections.actionGlobalGroupsFragment(code,
        inviterUserId)

    fun actionGlobalPaywall(): NavDirections =
        ActivityMainNavigationDirections.actionGlobalPaywall()

    fun actionGlobalDevMenu(): NavDirections = ActivityMainNavigationDirections.actionGlobalDevMenu()
  }
}
