/*
 * Click handler that navigates from the manage-place screen to the place location screen, using
 * the nav controller of the clicked view.
 */
package com.dordalin.ui.fragments

import android.view.View
import androidx.navigation.findNavController
import com.dordalin.R
import com.dordalin.navigateSafe

internal object ManagePlaceFragmentOnViewCreatedClosure3 : View.OnClickListener {
	override fun onClick(v: View) {
		v.findNavController().navigateSafe(R.id.action_managePlaceFragment_to_placeLocationFragment)
	}
}
