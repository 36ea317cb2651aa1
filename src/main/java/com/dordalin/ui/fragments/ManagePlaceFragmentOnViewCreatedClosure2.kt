/*
 * Click handler that opens a place-icon picker in a five-column grid, preselecting the current
 * icon. Confirming writes the checked icon back to the view model, and cancelling leaves it
 * unchanged.
 */
package com.dordalin.ui.fragments

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.list.adapter.PlaceIconRecycleViewAdapter
import com.google.android.material.button.MaterialButton

internal class ManagePlaceFragmentOnViewCreatedClosure2(
	private val fragment: ManagePlaceFragment,
) : View.OnClickListener {
	override fun onClick(v: View?) {
		// show() comes before the lookups because an AlertDialog's content views are not found
		// until it is shown.
		val dialog = AlertDialog.Builder(fragment.requireContext())
			.setView(fragment.layoutInflater.inflate(R.layout.dialog_place_icons_list, null))
			.setCancelable(true)
			.show()
		dialog.findViewById<RecyclerView>(R.id.placeIconsList)!!.layoutManager =
			GridLayoutManager(fragment.requireActivity(), 5)
		// The current icon must already be set, and its id marks the entry that starts checked.
		val adapter = PlaceIconRecycleViewAdapter(
			fragment.requireActivity(),
			fragment.viewModel.icon.value!!.iconId
		)
		dialog.findViewById<RecyclerView>(R.id.placeIconsList)!!.adapter = adapter
		dialog.findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
			dialog.dismiss()
		}
		dialog.findViewById<MaterialButton>(R.id.addIconButton)!!.setOnClickListener {
			// checkedPosition indexes into iconsList, so the chosen icon is read from the adapter
			// at confirm time.
			fragment.viewModel.setIcon(
				adapter.iconsList[adapter.checkedPosition]
			)
			dialog.dismiss()
		}
	}
}
