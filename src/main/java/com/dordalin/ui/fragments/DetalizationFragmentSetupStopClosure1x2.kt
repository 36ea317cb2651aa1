/*
 * Opens the manage-place screen when clicked, passing the stop's center as a LatLng in the
 * arguments bundle.
 */
package com.dordalin.ui.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.dordalin.R
import com.dordalin.navigateSafe
import com.google.android.gms.maps.model.LatLng

internal class DetalizationFragmentSetupStopClosure1x2(private val coroutine: DetalizationFragmentSetupStopClosure): View.OnClickListener {
    override fun onClick(view: View) {
        // The receiving screen must read the same "location" key; renaming the key here alone
        // breaks that lookup.
        coroutine.fragment.findNavController().navigateSafe(
            R.id.action_detalizationFragment_to_managePlaceFragment,
            bundleOf(
                "location" to
                        LatLng(
                            coroutine.stop.center.lat,
                            coroutine.stop.center.lon
                        )
            )
        )
    }
}
