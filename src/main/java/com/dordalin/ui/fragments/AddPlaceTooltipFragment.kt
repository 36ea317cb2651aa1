/*
 * Full-screen tooltip screen that introduces adding a place. On start it hides the activity's
 * tooltip block and enables every bottom-navigation item. Once the activity is created, it makes
 * the status bar transparent, sets light, immersive, edge-to-edge flags and hides the action bar.
 * Its submit button clears the tooltip flag and moves to the place-management screen, passing the
 * home icon as an argument.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.dordalin.R
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.map.PlacesMap
import com.dordalin.navigateSafe
import com.dordalin.ui.abstraction.AbstractFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class AddPlaceTooltipFragment : AbstractFragment() {
    private val uiData: IUiData by inject()
    override val statusBarColor: Int
        get() = android.R.color.transparent
    override val isFullScreen: Boolean
        get() = true
    override val isToolbarVisible: Boolean
        get() = false

    override fun onStart() {
        super.onStart()
        val tooltipBlock: ConstraintLayout = requireActivity().findViewById(R.id.addPlaceTooltip)
        tooltipBlock.visibility = View.GONE

        val bottomNav = requireActivity().findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        val menu = bottomNav.menu
        // Enables each menu item, from index 0 to size minus 1.
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            menuItem.isEnabled = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast below requires the host to be an AppCompatActivity. When the host has no action
        // bar, the hide call is skipped.
        requireActivity().apply {
            window.statusBarColor = getColor(android.R.color.transparent)

            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            (this as AppCompatActivity).supportActionBar?.hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_add_place_tooltip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.addPlaceTooltipSubmit)
            .setOnClickListener {
                // Clears the flag in the shared UI data before navigating away.
                uiData.addPlaceTooltip = false
                // Passes PlacesMap.HOME under the key "icon" as the destination's argument.
                view.findNavController().navigateSafe(R.id.action_addPlaceTooltipFragment_to_managePlaceFragment,
                    bundleOf(
                        "icon" to PlacesMap.HOME
                    ))
            }
    }

}
