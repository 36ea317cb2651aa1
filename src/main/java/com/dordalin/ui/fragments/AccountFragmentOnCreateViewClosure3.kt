/*
 * Handles the Facebook side of the same choice. A true value builds the already-in-use dialog and
 * wires cancel, keep current data and keep account data, and false is ignored.
 */
package com.dordalin.ui.fragments

import androidx.lifecycle.Observer
import com.dordalin.R
import android.widget.TextView

/**
 * Offers the user a choice when the Facebook account is already linked to another user.
 */
internal class AccountFragmentOnCreateViewClosure3(private val fragment: AccountFragment) : Observer<Boolean> {

    override fun onChanged(isInUse: Boolean) {
        if (isInUse) {
            val view = fragment.layoutInflater.inflate(R.layout.dialog_account_already_in_use, null)
            val accountAlreadyInUseDialog = fragment.createDialog(view)
            accountAlreadyInUseDialog.findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
                // Unlike the Google observer, cancel logs out and dismisses at once, with no
                // completion callback in between.
                fragment.facebookAuthHelper.logOut()
                accountAlreadyInUseDialog.dismiss()
            }
            accountAlreadyInUseDialog.findViewById<TextView>(R.id.keepCurrentData)!!.setOnClickListener {
                accountAlreadyInUseDialog.dismiss()
                // No token is passed here, unlike the Google path; addFacebookLogin only gets
                // true.
                fragment.viewModel.addFacebookLogin(true)
                fragment.facebookAuthHelper.logOut()
            }
            accountAlreadyInUseDialog.findViewById<TextView>(R.id.keepAccountData)!!.setOnClickListener {
                accountAlreadyInUseDialog.dismiss()
                // Each button path ends with a Facebook log-out, whichever option is picked.
                fragment.viewModel.switchByFacebookAccount()
                fragment.facebookAuthHelper.logOut()
            }
        }
    }
}
