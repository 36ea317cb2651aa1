/*
 * Asks the user to switch location on when the GPS provider is off. It checks the current settings
 * against a default location request through the Play services settings client. When that check
 * fails with a resolvable status, it shows the system dialog, whose outcome returns to the
 * activity under GPS_REQUEST.
 */
package com.dordalin.location

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import com.dordalin.datalayer.TAG
import com.dordalin.domain.storage.ILogger
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import org.koin.core.KoinComponent
import org.koin.core.inject

class GpsHelper(private val activity: Activity) : KoinComponent {
    companion object {
        const val GPS_REQUEST = 333
    }

    private val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val settingsClient: SettingsClient = LocationServices.getSettingsClient(activity)
    private val locationRequest = LocationRequest.create()
    private val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true).build()
    private val logger: ILogger by inject()

    fun turnGPSOn() {
        // Nothing happens when GPS is already enabled, and a successful check needs no action.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            settingsClient
                .checkLocationSettings(settingsRequest)
                .addOnFailureListener(activity, { e ->
                    when ((e as ApiException).statusCode) {
                        // Only RESOLUTION_REQUIRED is acted on, and other status codes are
                        // ignored; the activity receives the dialog's outcome in onActivityResult
                        // with request code 333.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            (e as ResolvableApiException).startResolutionForResult(activity, GPS_REQUEST)
                        } catch (ex: IntentSender.SendIntentException) {
                            // If the dialog's PendingIntent cannot be sent, the error is only
                            // logged and GPS stays off.
                            logger.run { logE(this@GpsHelper.TAG, "PendingIntent unable to execute request", ex) }
                        }
                    }
                })
        }
    }
}
