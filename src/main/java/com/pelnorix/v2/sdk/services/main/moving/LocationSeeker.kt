package com.pelnorix.v2.sdk.services.main.moving

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes.CORE
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger.sdkLogger

/**
 * One-shot high-accuracy location request: reports the first fix as accurate as needed, then stops.
 */
class LocationSeeker(val context: Context) : LocationCallback() {
    private val tag: String = LocationSeeker::class.java.simpleName
    private var client: FusedLocationProviderClient? = null
    private var neededAccuracy = 0f
    private var succeedBlock: ((Location) -> Unit)? = null

    @SuppressLint("MissingPermission")
    fun requestLocation(looper: Looper, neededAccuracy: Float, succeedBlock: ((Location) -> Unit)?) {
        cancelRequest()
        sdkLogger.info(context, CORE, tag, "requestLocation, neededAccuracy=$neededAccuracy")
        this.neededAccuracy = neededAccuracy
        this.succeedBlock = succeedBlock
        val request = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(1000L)
            .setFastestInterval(1000L)
        client = LocationServices.getFusedLocationProviderClient(context).also {
            it.requestLocationUpdates(request, this, looper)
        }
    }

    fun cancelRequest() {
        client?.removeLocationUpdates(this)
        client = null
        succeedBlock = null
    }

    override fun onLocationResult(result: LocationResult?) {
        val location = result?.lastLocation ?: return
        if (location.hasAccuracy() && location.accuracy <= neededAccuracy) {
            val block = succeedBlock
            cancelRequest()
            block?.invoke(location)
        }
    }
}
