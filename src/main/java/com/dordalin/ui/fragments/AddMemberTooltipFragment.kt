/*
 * Full-screen tooltip screen that introduces adding a group member. It reads a group count from
 * its arguments. On start it hides the activity's own tooltip block and enables every
 * bottom-navigation item. Submit updates two shared UI flags and leaves this screen. It opens the
 * join dialog only when groups exist.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.dordalin.R
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.ui.abstraction.AbstractFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

class AddMemberTooltipFragment : AbstractFragment() {

    /**
     * Stays 0 when no arguments arrive or the key is absent, because getInt returns 0 for a
     * missing key.
     */
    internal var groupsCount = 0
    private val uiData: IUiData by inject()
    override val statusBarColor: Int
        get() = android.R.color.transparent
    override val isFullScreen: Boolean
        get() = true
    override val isToolbarVisible: Boolean
        get() = false

    override fun onStart() {
        super.onStart()
        val layout: ConstraintLayout = requireActivity().findViewById(R.id.addMemberTooltip)
        layout.visibility = View.GONE

        val bottomNav = requireActivity().findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        val menu = bottomNav.menu
        // Turns on every bottom-nav item, whatever state each one was in.
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            menuItem.isEnabled = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            groupsCount = it.getInt("groupsCount")
        }

        return inflater.inflate(R.layout.fragment_add_member_tooltip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialButton>(R.id.addMemberTooltipSubmit)
            .setOnClickListener {
                // Turns the tooltip flag off and the add-member flag on in the shared UI data,
                // before this screen is popped.
                uiData.addMemberTooltip = false
                uiData.showAddMemberFragment = true
                findNavController().popBackStack()
                // With zero groups, including the default when no argument came, no dialog opens.
                // The dialog uses the activity's fragment manager, so it is attached to the
                // activity and not to this fragment, which has just been popped.
                if(groupsCount > 0) {
                    JoinNewMemberFragment.newInstance(null, true)
                        .show(requireActivity().supportFragmentManager, null)
                }
            }
    }

}
