/*
 * Wraps a FragmentActivity as a no-argument callback that runs the activity's back navigation.
 */
package com.dordalin.ui.fragments

import androidx.fragment.app.FragmentActivity

internal class ProfileFragmentGestureDetectorClosure2x1(
    private val activity: FragmentActivity,
) : () -> Unit {
    override fun invoke() {
        @Suppress("DEPRECATION")
        activity.onBackPressed()
    }
}
