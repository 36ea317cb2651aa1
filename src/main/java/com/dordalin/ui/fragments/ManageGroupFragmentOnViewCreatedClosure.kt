/*
 * Handles a click by asking for confirmation in a yes/no dialog, and the fragment's isAdmin flag
 * decides which action the dialog confirms.
 */
package com.dordalin.ui.fragments

import android.view.View
import com.dordalin.R
import com.dordalin.ui.getYesNoDialog

internal class ManageGroupFragmentOnViewCreatedClosure(private val fragment: ManageGroupFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // An admin is offered deleting the whole group, while any other user can only leave it by
        // removing their own id through the view model.
        if (fragment.isAdmin) {
            // The second lambda is empty, so answering no triggers no view-model call.
            val dialog = getYesNoDialog(
                fragment.requireContext(),
                R.string.delete_group,
                R.string.shure_delete_group,
                { fragment.viewModel.deleteGroup() },
                {})
            dialog.show()
        } else {
            val dialog = getYesNoDialog(fragment.requireContext(),
                R.string.leave_group,
                R.string.shure_leave_group,
                { fragment.viewModel.deleteUser(fragment.currentUserData.id!!) },
                {})
            dialog.show()
        }
    }
}
