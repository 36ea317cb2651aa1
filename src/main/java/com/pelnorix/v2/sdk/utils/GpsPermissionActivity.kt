/*
 * Checks through Google Play services whether the device's location settings satisfy a
 * high-accuracy request, and reports the outcome to the caller through the activity result.
 * onCreate sets the layout and starts the check, which runs asynchronously. On success the
 * activity returns RESULT_OK at once. On a resolvable failure it shows the system dialog and
 * decides the result in onActivityResult under REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR. Any other
 * failure returns RESULT_CANCELED.
 */
package com.pelnorix.v2.sdk.utils

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStates
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.pelnorix.android.tracking.R
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger
import com.pelnorix.v2.sdk.utils.permissions.PermissionsCodes

/**
 * Activity for showing Location request through the Google location Api.
 */
class GpsPermissionActivity : Activity() {
    /**
     * Logger tag for every message this activity sends to SdkLogger.
     */
    private val tag = GpsPermissionActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gps_permission)

        requestGpsPermissions()
    }

    private fun requestGpsPermissions() {
        // The request is only used to describe the wanted settings to the check: 1000 ms
        // intervals, no minimum displacement, high accuracy. It never subscribes to location
        // updates.
        val request = LocationRequest.create()?.apply {
            interval = 1000
            fastestInterval = 1000
            smallestDisplacement = 0f
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val locBuilder = LocationSettingsRequest.Builder()
            .addLocationRequest(request!!)

        val client = LocationServices.getSettingsClient(this)
        // The Task completes later on the main thread, so the two listeners below are registered
        // on the Task rather than awaited.
        val task = client.checkLocationSettings(locBuilder.build())

        task.addOnFailureListener(object: OnFailureListener {
            override fun onFailure(e: Exception) {
                e.printStackTrace()
                // A ResolvableApiException means the user can fix the settings from a system
                // dialog, so the result is deferred to onActivityResult.
                if (e is ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        SdkLogger.sdkLogger?.info(this@GpsPermissionActivity,
                            ModulesPrefixes.PERMISSIONS, tag, "request gps permission dialog")

                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        e.startResolutionForResult(this@GpsPermissionActivity, PermissionsCodes.REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // The dialog could not be shown, close the activity.
                        finish()
                    }
                } else {
                    // A failure that cannot be resolved by the user ends the activity as
                    // cancelled.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        })

        task.addOnSuccessListener(object: OnSuccessListener<LocationSettingsResponse> {
            override fun onSuccess(locSettingsResp: LocationSettingsResponse?) {
                // Settings already satisfy the request, so the states are only logged before
                // returning RESULT_OK.
                val states = locSettingsResp!!.locationSettingsStates!!
                val result = "gpsPresent=${states.isGpsPresent}, gpsUsable=${states.isGpsUsable}, networkLocationPresent=${states.isNetworkLocationPresent}, networkLocationUsable=${states.isNetworkLocationUsable}"
                SdkLogger.sdkLogger?.info(this@GpsPermissionActivity, ModulesPrefixes.PERMISSIONS, tag, result)

                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A declined dialog cancels the activity whatever the request code, before any states are
        // read.
        if (resultCode != Activity.RESULT_OK) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        if (requestCode == PermissionsCodes.REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR) {
            // Reads the settings states that the resolution dialog attached to its result intent.
            val states = LocationSettingsStates.fromIntent(data)!!
            val result = "gpsPresent=${states.isGpsPresent}, gpsUsable=${states.isGpsUsable}, networkLocationPresent=${states.isNetworkLocationPresent}, networkLocationUsable=${states.isNetworkLocationUsable}"
            SdkLogger.sdkLogger?.info(this, ModulesPrefixes.PERMISSIONS, tag, result)

            // Success needs GPS and network location both present and usable. For example, usable
            // GPS with network location switched off still returns RESULT_CANCELED.
            if (states.isGpsPresent && states.isGpsUsable &&
                    states.isNetworkLocationPresent && states.isNetworkLocationUsable) {
                setResult(Activity.RESULT_OK)
                finish()

            } else {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }
}
