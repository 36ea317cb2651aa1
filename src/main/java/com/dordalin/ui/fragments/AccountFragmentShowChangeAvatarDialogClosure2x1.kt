/*
 * Click handler that closes the avatar selection dialog without saving a choice.
 */
package com.dordalin.ui.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class AccountFragmentShowChangeAvatarDialogClosure2x1(private val selectAvatarDialog: AlertDialog) :
    View.OnClickListener {

    override fun onClick(view: View) {
        selectAvatarDialog.dismiss()
    }
}
