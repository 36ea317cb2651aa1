/*
 * Exposes the manage-group graph's global navigation actions from this fragment by handing each
 * call to ManageGroupGraphDirections. The private constructor leaves the companion functions as
 * the only entry point.
 */
package com.dordalin.ui.fragments

import androidx.navigation.NavDirections
import com.dordalin.ManageGroupGraphDirections

@Suppress("unused")
class ConnectGroupWithPlacesFragmentDirections private constructor() {
  companion object {
    /**
     * Both arguments default to null, so callers can navigate without an invite code or inviter.
     */
    fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null):
        NavDirections = ManageGroupGraphDirections.actionGlobalGroupsFragment(code,
        inviterUserId)

    fun actionGlobalPaywall(): NavDirections = ManageGroupGraphDirections.actionGlobalPaywall()

    fun actionGlobalDevMenu(): NavDirections = ManageGroupGraphDirections.actionGlobalDevMenu()
  }
}
