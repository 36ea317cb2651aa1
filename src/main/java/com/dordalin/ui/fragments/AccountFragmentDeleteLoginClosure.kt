/*
 * Click handler that only dismisses the delete-authorization dialog it was given, with no other
 * effect.
 */
package com.dordalin.ui.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class AccountFragmentDeleteLoginClosure(private val deleteAuthorizationDialog: AlertDialog) :
    View.OnClickListener {

    override fun onClick(view: View) {
        deleteAuthorizationDialog.dismiss()
    }
}
