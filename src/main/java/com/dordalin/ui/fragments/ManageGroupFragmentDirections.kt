/*
 * Builds the NavDirections for each navigation action leaving the manage-group screen. Companion
 * factories return either a bare action id, a private data class that packs a PlaceWithGroups into
 * a Bundle under "arg_place", or directions delegated to ManageGroupGraphDirections for global
 * actions.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordalin.ManageGroupGraphDirections
import com.dordalin.R
import com.dordalin.domain.model.PlaceWithGroups
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class ManageGroupFragmentDirections private constructor() {
  private data class ActionManageGroupFragmentToViewPlaceFragment(
    public val argPlace: PlaceWithGroups
  ) : NavDirections {
    public override val actionId: Int = R.id.action_manageGroupFragment_to_viewPlaceFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a type implementing both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PlaceWithGroups::class.java)) {
          result.putParcelable("arg_place", this.argPlace as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PlaceWithGroups::class.java)) {
          result.putSerializable("arg_place", this.argPlace as Serializable)
        } else {
          // This throws only when arguments is read, not when the directions object is created.
          throw UnsupportedOperationException(PlaceWithGroups::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun
        actionManageGroupFragmentToConnectGroupWithPlacesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_manageGroupFragment_to_connectGroupWithPlacesFragment)

    public fun actionManageGroupFragmentToViewPlaceFragment(argPlace: PlaceWithGroups):
        NavDirections = ActionManageGroupFragmentToViewPlaceFragment(argPlace)

    /**
     * Both arguments default to null and are passed through unchanged.
     */
    public fun actionGlobalGroupsFragment(
      code: String? = null,
      inviterUserId: String? = null,
    ): NavDirections = ManageGroupGraphDirections.actionGlobalGroupsFragment(code,
        inviterUserId)

    public fun actionGlobalPaywall(): NavDirections =
        ManageGroupGraphDirections.actionGlobalPaywall()

    public fun actionGlobalDevMenu(): NavDirections =
        ManageGroupGraphDirections.actionGlobalDevMenu()
  }
}
