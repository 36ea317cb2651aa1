/*
 * Click handler that shows a single-choice dialog of the view model's groups with the current one
 * preselected. The choice is written back to the fragment and its label only when OK is pressed.
 */
package com.dordalin.ui.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dordalin.R

class JoinNewMemberFragmentOnViewCreatedClosure4(private val fragment: JoinNewMemberFragment) : View.OnClickListener {

    override fun onClick(view: View?) {

        // Throws if the groups list has not been loaded yet.
        val groupsList = fragment.viewModel.getCircles().value!!

        // This is -1 when no group is selected or it is missing from the list, which leaves no row
        // checked.
        var selectedItem = groupsList.indexOf(fragment.selectedGroup)

        val window = AlertDialog.Builder(fragment.requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.select_group)
            .setSingleChoiceItems(
                groupsList.map { fragment.groupHelper.getName(it) }.toTypedArray(),
                selectedItem
            ) { view, which ->
                selectedItem = which
            }
            .setPositiveButton(
                R.string.ok
            ) { dialog, which ->
                groupsList.getOrNull(selectedItem)?.let { fragment.selectedGroup = it }

                fragment.binding.selectedItem.text =
                    fragment.selectedGroup?.let { fragment.groupHelper.getName(it) }
                        ?: fragment.getString(
                            R.string.you_have_not_selected_group
                        )
                dialog.cancel()
            }
            .setNegativeButton(
                R.string.cancel
            ) { dialog, which ->
                dialog.cancel()
            }
            .show().window

        window?.setBackgroundDrawableResource(R.drawable.alert_dialog_background)
    }
}
