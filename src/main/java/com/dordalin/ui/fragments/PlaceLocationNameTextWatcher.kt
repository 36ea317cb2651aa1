package com.dordalin.ui.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** Searches the typed address among the POI around the map's centre while the field is being edited. */
internal class PlaceLocationNameTextWatcher(private val fragment: PlaceLocationFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!fragment.binding.placeLocationName.hasFocus()) return
        fragment.binding.cancelEdit.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        fragment.map?.cameraPosition?.target?.let { fragment.viewModel.getPoi(it, s.toString()) }
    }

    override fun afterTextChanged(s: Editable?) {}
}
