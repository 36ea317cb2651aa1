// Stand-in for play-services-location's FusedLocationProviderClient (it needs Google Play services): fixes come from Android's LocationManager.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

@SuppressLint("MissingPermission")
class FusedLocationProviderClient(context: Context) {
    constructor(activity: Activity) : this(activity as Context)

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    val lastLocation: Task<Location>
        get() = try {
            Tasks.forResult(locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time })
        } catch (e: SecurityException) {
            Tasks.forException(e)
        }

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        removeLocationUpdates(callback)
        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
        val provider = when (request.priority) {
            LocationRequest.PRIORITY_HIGH_ACCURACY -> LocationManager.GPS_PROVIDER
            LocationRequest.PRIORITY_NO_POWER -> LocationManager.PASSIVE_PROVIDER
            else -> LocationManager.NETWORK_PROVIDER
        }
        return try {
            locationManager.requestLocationUpdates(
                provider, request.fastestInterval, request.smallestDisplacement, listener,
                looper ?: Looper.myLooper() ?: Looper.getMainLooper()
            )
            listeners[callback] = listener
            Tasks.forResult(null)
        } catch (e: SecurityException) {
            Tasks.forException(e)
        }
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    companion object {
        // callbacks are registered per app, as with Play services, not per client
        private val listeners = HashMap<LocationCallback, LocationListener>()
    }
}
