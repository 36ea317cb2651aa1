/*
 * Observes a single user. A non-null user is focused and drawn once the map is ready. Null means
 * the user was deleted: a displayed user's marker and list entry are removed by id, and the
 * displayed object is cleared.
 */
package com.dordalin.ui.fragments

import androidx.lifecycle.Observer
import com.dordalin.domain.model.response.User

internal class MapFragmentSetupObserversClosure5(private val fragment: MapFragment) : Observer<User?> {
    override fun onChanged(it: User?) {
        it?.let { obj ->
            fragment.focus(obj)
            fragment.mapFragment.getMapAsync { map ->
                fragment.handleSingleUser(obj, map)
            }
        } ?: run {
            // User has been deleted
            val onMapDisplayedObj = fragment.sharedViewModel.onMapDisplayedObject.value
            if (onMapDisplayedObj is User) {
                onMapDisplayedObj.id?.let {
                    fragment.mapHelper.removeUserMarker(it)
                    fragment.adapter.removeUser(it)
                }
            }
            // This is cleared even when the displayed object was not a User.
            fragment.sharedViewModel.onMapDisplayedObject.value = null
        }
    }
}
