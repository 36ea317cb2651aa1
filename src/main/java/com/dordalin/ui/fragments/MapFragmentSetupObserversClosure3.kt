/*
 * Collects the users flow for as long as the given coroutine scope runs. On each list it refreshes
 * or drops the focus on the displayed user, then passes the list and the emission index to
 * handleUsers. Only on the first emission it decides on the add-member tooltip: with the flag set
 * and exactly one user it shows the tooltip, disables every bottom navigation item and locks map
 * scroll and zoom, and otherwise it clears the flag and unlocks them.
 */
package com.dordalin.ui.fragments

import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordalin.R
import com.dordalin.domain.model.response.User
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectIndexed

internal class MapFragmentSetupObserversClosure3(private val fragment: MapFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The index counts emissions of this collection from 0, so a new collection starts again
        // at the first-emission branch.
        fragment.viewModel.users.collectIndexed { index, users ->
            val displayedUser = fragment.sharedViewModel.onMapDisplayedObject.value
            if (displayedUser is User) {
                // Drop the focus if the displayed user is no longer in the list
                val focusedUser = users.find { it.id == displayedUser.id }
                // The user found in the new list is focused, so the focus follows its latest data.
                if (focusedUser != null) fragment.focus(focusedUser)
                else fragment.sharedViewModel.onMapDisplayedObject.value =
                    null
            }
            fragment.handleUsers(users, index)
            if (index == 0) {
                // Show the tooltip on the first emit if there is only one user in the list
                if (fragment.uiData.addMemberTooltip && users.size == 1) {
                    fragment.requireActivity().findViewById<ConstraintLayout>(R.id.addMemberTooltip)
                        .visibility = View.VISIBLE
                    val navView = fragment.requireActivity().findViewById<BottomNavigationView>(R.id.bottom_nav_view)
                    val menu = navView.menu
                    // Every item is disabled, so the user cannot leave the screen while the
                    // tooltip is shown.
                    for (i in 0 until menu.size()) {
                        val menuItem: MenuItem = menu.getItem(i)
                        menuItem.isEnabled = false
                    }
                    // The callback runs once the map is ready, so the gestures may change after
                    // this method moves on.
                    fragment.mapFragment.getMapAsync { map ->
                        map.uiSettings.isScrollGesturesEnabled = false
                        map.uiSettings.isZoomGesturesEnabled = false
                    }
                } else {
                    // Clearing the flag keeps a later first emission from showing the tooltip
                    // while uiData keeps this value.
                    fragment.uiData.addMemberTooltip = false
                    fragment.mapFragment.getMapAsync { map ->
                        map.uiSettings.isScrollGesturesEnabled = true
                        map.uiSettings.isZoomGesturesEnabled = true
                    }
                }
            }
        }
    }
}
