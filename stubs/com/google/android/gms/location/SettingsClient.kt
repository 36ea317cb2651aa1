// Stand-in for play-services-location's SettingsClient (it needs Google Play services): answers from Android's LocationManager.
package com.google.android.gms.location

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SettingsClient(private val context: Context) {
    constructor(activity: Activity) : this(activity as Context)

    // Satisfied when GPS is on; otherwise the resolution opens the system's location settings
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (gps) return Tasks.forResult(LocationSettingsResponse().apply {
            setResult(LocationSettingsResult(Status.RESULT_SUCCESS, LocationSettingsStates(gps, network, false, true, true, false)))
        })
        val resolution = PendingIntent.getActivity(
            context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE
        )
        return Tasks.forException(ResolvableApiException(Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, resolution)))
    }
}
