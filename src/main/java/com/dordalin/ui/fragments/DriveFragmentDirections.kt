/*
 * Builds the NavDirections used to navigate away from the drive fragment. There is one local
 * action to the drive history destination, which carries five arguments, and three global actions
 * that delegate to ActivityMainNavigationDirections. The constructor is private, so callers use
 * only the companion factories.
 */
package com.dordalin.ui.fragments

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dordalin.ActivityMainNavigationDirections
import com.dordalin.R

class DriveFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same five values compare equal.
   */
  private data class ActionDriveFragmentToDriveHistoryFragment(
    public val incidentType: Int,
    public val startDate: Long,
    public val endDate: Long,
    public val userId: Int,
    public val userName: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_driveFragment_to_driveHistoryFragment

    /**
     * A new Bundle is built on every read. The key strings must match the argument names the
     * destination reads, so renaming one here leaves that argument unset there.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("incident_type", this.incidentType)
        result.putLong("start_date", this.startDate)
        result.putLong("end_date", this.endDate)
        result.putInt("user_id", this.userId)
        result.putString("user_name", this.userName)
        return result
      }
  }

  public companion object {
    /**
     * Both values default to null, so the action can be built with neither one.
     */
    public fun actionGlobalGroupsFragment(code: String? = null, inviterUserId: String? =
        null): NavDirections = ActivityMainNavigationDirections.actionGlobalGroupsFragment(code,
        inviterUserId)

    public fun actionDriveFragmentToDriveHistoryFragment(
      incidentType: Int,
      startDate: Long,
      endDate: Long,
      userId: Int,
      userName: String,
    ): NavDirections = ActionDriveFragmentToDriveHistoryFragment(incidentType, startDate, endDate,
        userId, userName)

    public fun actionGlobalPaywall(): NavDirections =
        ActivityMainNavigationDirections.actionGlobalPaywall()

    public fun actionGlobalDevMenu(): NavDirections =
        ActivityMainNavigationDirections.actionGlobalDevMenu()
  }
}
