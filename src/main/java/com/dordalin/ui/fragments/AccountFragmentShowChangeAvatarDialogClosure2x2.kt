/*
 * Confirm handler for the avatar dialog. It reads the avatar at the adapter's checkedPosition,
 * sends its avatarId to updateAvatar, then dismisses the dialog.
 */
package com.dordalin.ui.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dordalin.list.adapter.AvatarRecycleViewAdapter

internal class AccountFragmentShowChangeAvatarDialogClosure2x2(private val fragment: AccountFragment,
                                                               private val adapter: AvatarRecycleViewAdapter,
                                                               private val selectAvatarDialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        // checkedPosition must be a valid index into avatarsList, or the list access throws
        // IndexOutOfBoundsException.
        fragment.viewModel.updateAvatar(adapter.avatarsList[adapter.checkedPosition].avatarId)
        selectAvatarDialog.dismiss()
    }
}
