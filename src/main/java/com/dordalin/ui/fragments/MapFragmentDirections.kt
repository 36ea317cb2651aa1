/*
 * Builds navigation directions for leaving the map screen, each returning a NavDirections value to
 * pass to a NavController. The five map actions carry only an action id from R and no arguments.
 * The three global actions delegate to ActivityMainNavigationDirections, so this screen can reach
 * them too.
 */
package com.dordalin.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordalin.ActivityMainNavigationDirections
import com.dordalin.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class MapFragmentDirections private constructor() {
  companion object {
    fun actionMapFragmentToManagePlaceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mapFragment_to_managePlaceFragment)

    fun actionMapFragmentToAddMemberTooltipFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mapFragment_to_addMemberTooltipFragment)

    fun actionMapFragmentToSosTimerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mapFragment_to_sosTimerFragment)

    fun actionMapFragmentToDriveProtectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mapFragment_to_driveProtectionFragment)

    fun actionMapFragmentToDetalizationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mapFragment_to_detalizationFragment)

    /**
     * Both arguments default to null, so callers may omit either one; they are passed on
     * unchanged.
     */
    fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null):
        NavDirections = ActivityMainNavigationDirections.actionGlobalGroupsFragment(code,
        inviterUserId)

    public fun actionGlobalPaywall(): NavDirections = ActivityMainNavigationDirections.actionGlobalPaywall()

    public fun actionGlobalDevMenu(): NavDirections = ActivityMainNavigationDirections.actionGlobalDevMenu()
  }
}
