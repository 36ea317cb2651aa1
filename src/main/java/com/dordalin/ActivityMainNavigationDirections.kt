/*
 * Builds the NavDirections for three global navigation actions. The groups action carries two
 * optional string arguments in a Bundle, while the paywall and dev-menu actions carry none.
 */
package com.dordalin

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ActivityMainNavigationDirections private constructor() {
  private data class ActionGlobalGroupsFragment(
    val code: String? = null,
    val inviterUserId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_groupsFragment

    /**
     * A new Bundle is built on each read. A null code or inviterUserId is still stored under its
     * key, so the destination receives the key with a null value.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("code", this.code)
      result.putString("inviter_user_id", this.inviterUserId)
      return result
    }
  }

  companion object {
    fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? = null):
        NavDirections = ActionGlobalGroupsFragment(code, inviterUserId)

    fun actionGlobalPaywall(): NavDirections = ActionOnlyNavDirections(R.id.action_global_paywall)

    fun actionGlobalDevMenu(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_dev_menu)
  }
}
