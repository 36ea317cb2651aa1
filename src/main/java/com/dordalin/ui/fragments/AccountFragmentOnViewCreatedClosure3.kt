/*
 * Stateless singleton click handler that navigates from the account screen to phone entry through
 * navigateSafe, with an arguments bundle holding isAuthentication set to false.
 */
package com.dordalin.ui.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.dordalin.R
import com.dordalin.navigateSafe

internal object AccountFragmentOnViewCreatedClosure3 : View.OnClickListener {

    override fun onClick(view: View) {
        val bundle = bundleOf(
            "isAuthentication" to false
        )
        view.findNavController().navigateSafe(R.id.action_accountFragment_to_enterPhoneFragment, bundle)
    }
}
