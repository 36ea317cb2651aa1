/*
 * Lets a delegated property share storage with the fragment's placesAdapter field: every get
 * returns the fragment's current adapter and every set replaces it, and thisRef and property are
 * ignored.
 */
package com.dordalin.ui.fragments

import com.dordalin.list.adapter.PlacesRecycleViewAdapter
import kotlin.reflect.KProperty

// Reads and writes the fragment's places adapter property
internal class ManageGroupFragmentSetPlacesAdapterItemsClosure(private val fragment: ManageGroupFragment) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>) = fragment.placesAdapter
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: PlacesRecycleViewAdapter) {
        fragment.placesAdapter = value
    }
}
