/*
 * Builds argument-free navigation directions from the guest-creation screen to login and to the
 * paywall. They match the action ids that CreateGuestFragment passes to navigateSafe directly.
 */
package com.dordalin.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordalin.R

class CreateGuestFragmentDirections private constructor() {
  companion object {
    fun actionCreateGuestFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createGuestFragment_to_loginFragment)

    fun actionCreateGuestFragmentToPaywallFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createGuestFragment_to_paywallFragment)
  }
}
