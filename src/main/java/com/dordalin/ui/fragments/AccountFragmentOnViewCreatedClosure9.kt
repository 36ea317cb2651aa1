/*
 * Reuses the generic delete-item layout for account deletion by swapping in the account strings
 * for its header and text. Cancel only closes the dialog, and delete closes it and then calls
 * deleteUser on the view model.
 */
package com.dordalin.ui.fragments

import android.view.View
import com.dordalin.R
import android.widget.TextView

/**
 * Asks for confirmation before deleting the user account.
 */
internal class AccountFragmentOnViewCreatedClosure9(private val fragment: AccountFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialogView = fragment.layoutInflater.inflate(R.layout.dialog_delete_item, null)
        val deleteAccountDialog = fragment.createDialog(dialogView)
        // If any of the four view ids is missing from the layout, the !! throws a
        // NullPointerException.
        deleteAccountDialog.findViewById<TextView>(R.id.header)!!.text = fragment.getString(R.string.delete_account)
        deleteAccountDialog.findViewById<TextView>(R.id.text)!!.text = fragment.getString(R.string.delete_account_description)
        deleteAccountDialog.findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            deleteAccountDialog.dismiss()
        }
        deleteAccountDialog.findViewById<TextView>(R.id.delete)!!.setOnClickListener {
            deleteAccountDialog.dismiss()
            fragment.viewModel.deleteUser()
        }
    }
}
