/*
 * A click listener that moves from the manage-group screen to the connect-group-with-places screen
 * through the clicked view's NavController, by way of navigateSafe.
 */
package com.dordalin.ui.fragments

import android.view.View
import androidx.navigation.findNavController
import com.dordalin.R
import com.dordalin.navigateSafe

internal object ManageGroupFragmentOnViewCreatedClosure2 : View.OnClickListener {
    override fun onClick(view: View) {
        view.findNavController().navigateSafe(R.id.action_manageGroupFragment_to_connectGroupWithPlacesFragment)
    }
}
