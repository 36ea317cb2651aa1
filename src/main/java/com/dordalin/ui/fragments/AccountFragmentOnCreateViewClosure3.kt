package com.dordalin.ui.fragments

import androidx.lifecycle.Observer
import com.dordalin.R
import kotlinx.android.synthetic.main.dialog_account_already_in_use.*

/**
 * Offers the user a choice when the Facebook account is already linked to another user.
 */
internal class AccountFragmentOnCreateViewClosure3(private val fragment: AccountFragment) : Observer<Boolean> {

    override fun onChanged(isInUse: Boolean) {
        if (isInUse) {
            val view = fragment.layoutInflater.inflate(R.layout.dialog_account_already_in_use, null)
            val accountAlreadyInUseDialog = fragment.createDialog(view)
            accountAlreadyInUseDialog.cancel.setOnClickListener {
                fragment.facebookAuthHelper.logOut()
                accountAlreadyInUseDialog.dismiss()
            }
            accountAlreadyInUseDialog.keepCurrentData.setOnClickListener {
                accountAlreadyInUseDialog.dismiss()
                fragment.viewModel.addFacebookLogin(true)
                fragment.facebookAuthHelper.logOut()
            }
            accountAlreadyInUseDialog.keepAccountData.setOnClickListener {
                accountAlreadyInUseDialog.dismiss()
                fragment.viewModel.switchByFacebookAccount()
                fragment.facebookAuthHelper.logOut()
            }
        }
    }
}
