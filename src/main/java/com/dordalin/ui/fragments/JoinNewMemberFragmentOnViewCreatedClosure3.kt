/*
 * Click handler that requests a dynamic link for the selected group, then shows the share dialog
 * with its join code, link and id once the fragment is resumed.
 */
package com.dordalin.ui.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dordalin.viewmodel.ShareInviteCodeDialogFragment

class JoinNewMemberFragmentOnViewCreatedClosure3(private val fragment: JoinNewMemberFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val group = fragment.selectedGroup
        if (group != null) {
            // With no selected group the click does nothing, and a null link reaches the dialog as
            // an empty string.
            fragment.createDynamicLink { shortLink ->
                fragment.lifecycleScope.launchWhenResumed {
                    ShareInviteCodeDialogFragment.newInstance(
                        group.joinCode,
                        shortLink?.toString()
                            ?: "",
                        group.id
                    )
                        .show(fragment.childFragmentManager, null)
                }
            }
        }
    }
}
