package com.dordalin.ui.abstraction

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.dordalin.R
import com.dordalin.helpers.ToolbarHelper

/**
 * Base class of every screen: each says how the window bars and the toolbar look while it is shown.
 */
abstract class AbstractFragment : Fragment() {

    open val isFullScreen: Boolean = false
    open val isLightStatusBar: Boolean = true
    open val isToolbarVisible: Boolean = false
    open val toolbarTitle: String = ""
    @ColorRes
    open val statusBarColor: Int = R.color.white
    open val isDisplayHomeAsUpEnabled: Boolean = false
    @DrawableRes
    open val homeAsUpIndicator: Int? = null
    open val isLightNavigationBar: Boolean = true
    @ColorRes
    open val navigationBarColor: Int = R.color.white

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupWindow()
        ToolbarHelper(isToolbarVisible, toolbarTitle, isDisplayHomeAsUpEnabled, homeAsUpIndicator)
            .configureToolbar(requireActivity())
    }

    @Suppress("DEPRECATION")
    private fun setupWindow() {
        val window = requireActivity().window
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (isFullScreen) flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (isLightStatusBar) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        if (isLightNavigationBar) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        window.decorView.systemUiVisibility = flags
        window.statusBarColor = ContextCompat.getColor(requireContext(), statusBarColor)
        window.navigationBarColor = ContextCompat.getColor(requireContext(), navigationBarColor)
    }
}
