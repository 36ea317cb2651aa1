/*
 * Gives this screen the app-wide navigation actions by passing each call unchanged to
 * ActivityMainNavigationDirections; the private constructor leaves only the companion functions
 * usable.
 */
package com.dordalin.ui.fragments

import androidx.navigation.NavDirections
import com.dordalin.ActivityMainNavigationDirections

public class DriveProtectionFragmentDirections private constructor() {
  public companion object {
    /**
     * Both arguments default to null, so callers can open the groups screen without an invite code
     * or inviter.
     */
    public fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null):
        NavDirections = ActivityMainNavigationDirections.actionGlobalGroupsFragment(code,
        inviterUserId)

    public fun actionGlobalPaywall(): NavDirections = ActivityMainNavigationDirections.actionGlobalPaywall()

    public fun actionGlobalDevMenu(): NavDirections = ActivityMainNavigationDirections.actionGlobalDevMenu()
  }
}
