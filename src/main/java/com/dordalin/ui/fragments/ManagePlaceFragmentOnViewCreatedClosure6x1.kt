/*
 * Click handler that opens the drop-down of the given autocomplete field whenever the bound view
 * is clicked.
 */
package com.dordalin.ui.fragments

import android.view.View
import com.dordalin.ui.elements.InstantAutoComplete

internal class ManagePlaceFragmentOnViewCreatedClosure6x1(
	private val complete: InstantAutoComplete,
) : View.OnClickListener {
	override fun onClick(v: View?) {
		complete.showDropDown()
	}
}
