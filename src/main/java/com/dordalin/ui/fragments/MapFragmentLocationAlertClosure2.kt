/*
 * Builds the location alert tip with no second callback, and a third callback that opens the
 * system settings page for this app.
 */
package com.dordalin.ui.fragments

import android.content.Intent
import android.net.Uri
import com.dordalin.R
import com.dordalin.list.item.MapTip

internal class MapFragmentLocationAlertClosure2(private val fragment: MapFragment) : Function0<MapTip> {
    override fun invoke(): MapTip {
        return MapTip(R.layout.fragment_location_alert, null, {
            // Opens the app's system settings page so the user can grant location access
            val intent = Intent()
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
            // Throws IllegalStateException if the fragment is no longer attached to an activity
            // when the tip's action runs.
            val activity = fragment.requireActivity()
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null))
            fragment.requireActivity().startActivity(intent)
        })
    }
    
}
