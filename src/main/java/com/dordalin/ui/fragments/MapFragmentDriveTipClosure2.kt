/*
 * Builds the driving safety tip: its first callback clears the fragment's showDriverSafetyTooltip
 * flag, and its second shows drivingSafetyDialog through the child fragment manager.
 */
package com.dordalin.ui.fragments

import com.dordalin.R
import com.dordalin.list.item.MapTip

internal class MapFragmentDriveTipClosure2(private val fragment: MapFragment) : Function0<MapTip> {
    override fun invoke(): MapTip {
        return MapTip(
            R.layout.fragment_driving_safety_tip,
            { fragment.uiData.showDriverSafetyTooltip = false },
            { fragment.drivingSafetyDialog.show(fragment.childFragmentManager, null) }
        )
    }
    
}
