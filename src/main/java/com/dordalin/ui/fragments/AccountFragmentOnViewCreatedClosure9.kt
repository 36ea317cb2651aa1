package com.dordalin.ui.fragments

import android.view.View
import com.dordalin.R
import kotlinx.android.synthetic.main.dialog_delete_item.*

/**
 * Asks for confirmation before deleting the user account.
 */
internal class AccountFragmentOnViewCreatedClosure9(private val fragment: AccountFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialogView = fragment.layoutInflater.inflate(R.layout.dialog_delete_item, null)
        val deleteAccountDialog = fragment.createDialog(dialogView)
        deleteAccountDialog.header.text = fragment.getString(R.string.delete_account)
        deleteAccountDialog.text.text = fragment.getString(R.string.delete_account_description)
        deleteAccountDialog.cancel.setOnClickListener {
            deleteAccountDialog.dismiss()
        }
        deleteAccountDialog.delete.setOnClickListener {
            deleteAccountDialog.dismiss()
            fragment.viewModel.deleteUser()
        }
    }
}
