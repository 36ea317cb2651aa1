/*
 * Stops LocationService through the captured activity and ignores the Boolean that stopService
 * returns to tell whether it was running.
 */
package com.dordalin.ui.fragments

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.dordalin.location.LocationService

internal class MapFragmentOnStopClosure1x1(private val activity: FragmentActivity) : Function0<Unit> {
    override fun invoke() {
        this.activity.stopService(Intent(this.activity, LocationService::class.java))
        return
    }
}
