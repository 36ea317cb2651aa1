/*
 * Click handler that opens a delete confirmation dialog for the place. Cancel only dismisses it,
 * while Delete dismisses it and then asks the view model to delete the place.
 */
package com.dordalin.ui.fragments

import android.view.View
import android.widget.TextView
import com.dordalin.R

internal class ManagePlaceFragmentOnViewCreatedClosure(
	private val fragment: ManagePlaceFragment,
) : View.OnClickListener {
	override fun onClick(v: View?) {
		val dialog = fragment.createDialog(fragment.layoutInflater.inflate(R.layout.dialog_delete_item, null))
		
		dialog.findViewById<TextView>(R.id.header)!!.text = fragment.getString(R.string.delete_place)
		dialog.findViewById<TextView>(R.id.text)!!.text = fragment.getString(R.string.delete_place_description)
		dialog.findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
			dialog.dismiss()
		}
		dialog.findViewById<TextView>(R.id.delete)!!.setOnClickListener {
			dialog.dismiss()
			fragment.viewModel.delete()
		}
	}
}
