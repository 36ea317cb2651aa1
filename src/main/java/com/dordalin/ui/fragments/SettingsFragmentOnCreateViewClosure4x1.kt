/*
 * Applies a User to the settings screen. The switch is checked only when isDriveProtectionEnabled
 * is true, and cardView is hidden only when isSubscriptionActive is true, so null counts as false.
 */
package com.dordalin.ui.fragments

import android.view.View
import com.dordalin.domain.model.response.User

internal class SettingsFragmentOnCreateViewClosure4x1(
    private val closure: SettingsFragmentOnCreateViewClosure4
) : suspend (User) -> Unit {

    override suspend fun invoke(user: User) {
        closure.fragment.binding.driveProtectionSwitch.isChecked = user.isDriveProtectionEnabled == true
        closure.fragment.binding.cardView.visibility = if (user.isSubscriptionActive == true) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
