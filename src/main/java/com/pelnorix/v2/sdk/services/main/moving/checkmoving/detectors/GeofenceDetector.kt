/*
 * Watches a circle around a given location and runs a callback once the device is seen leaving it
 * while moving at 2.5 m/s or more. registerRequest stores the callback and registers a broadcast
 * receiver that runs on this Handler's looper. It then adds an exit-only geofence whose
 * PendingIntent targets that receiver. The _isRegistered flag gates registration, exit handling
 * and cancellation, so each happens at most once per cycle. A qualifying exit first cancels the
 * request, which unregisters the receiver and removes the geofence, and then runs the callback.
 */
package com.pelnorix.v2.sdk.services.main.moving.checkmoving.detectors

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes.CORE
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

@SuppressLint("MissingPermission")
class GeofenceDetector(val context: Context, looper: Looper) : Handler(looper) {

    /**
     * True from the moment registerRequest is accepted until cancelRequest runs, including while
     * the add call is still pending.
     */
    val isRegistered: Boolean
        get() = _isRegistered
    private var _isRegistered = false


    private val tag = GeofenceDetector::class.java.simpleName
    private val geofenceAction = "ACTION.GEOFENCE_EXIT"
    /**
     * Created once and reused, so removeGeofences receives the same PendingIntent that
     * addGeofences was given. The explicit package keeps the broadcast inside this app.
     */
    val geofencePendingIntent: PendingIntent by lazy {
        PendingIntent.getBroadcast(
            context,
            0,
            Intent(geofenceAction).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT
        )

    }

    private val geofencingClient: GeofencingClient = LocationServices.getGeofencingClient(context)

    /**
     * Assigned only in registerRequest, before the receiver that leads to onGeofenceExit exists,
     * so it is set whenever it is called.
     */
    private lateinit var exitBlock: () -> Unit

    /**
     * Used only to label logged fixes as good or poor accuracy; it never filters anything.
     */
    private val minAccuracy = 500f
    private var task: Task<Void?>? = null

    /**
     * cancelRequest touches this only while _isRegistered is true, and that flag is set only after
     * this field is assigned.
     */
    private lateinit var receiver: BroadcastReceiver

    /**
     * The radius is in meters around the fix's latitude and longitude. Only exit transitions are
     * reported, and the geofence stays until it is removed.
     */
    private fun buildGeofence(location: Location, radius: Float, geofenceRequestId: String): Geofence {
        return Geofence.Builder()
            .setRequestId(geofenceRequestId)
            .setCircularRegion(
                location.latitude,
                location.longitude,
                radius
            )
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .build()

    }

    private fun buildGeofencingRequest(geofence: Geofence): GeofencingRequest {

        return GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofences(listOf<Geofence>(geofence))
            .build()

    }

    fun registerRequest(location: Location, radius: Float, geofenceRequestId: String, exitBlock: () -> Unit) {

        // A second call while registered is only logged, so the first callback and geofence stay
        // in effect.
        if (!_isRegistered) {

            SdkLogger.sdkLogger?.info(context, CORE, tag, "registerRequest, radius=${radius}, location=${location}, ")

            this.exitBlock = exitBlock

            receiver = object : BroadcastReceiver() {
                override fun onReceive(ctx: Context?, intent: Intent?) {

                    val geofencingEvent = GeofencingEvent.fromIntent(intent)
                    // A broadcast that cannot be parsed, or that has no triggering location, is
                    // dropped silently.
                    val geofenceLocation            = geofencingEvent?.triggeringLocation ?: return

                    val locationStr = geofenceLocation.let {
                        // For example, an accuracy of 30 m gives true and 600 m gives false.
                        val isGoodAcc = it.accuracy < minAccuracy
                        String.format(" prv=%s, time=%s, lat=%.4f, lon=%.4f, speed=%.1f, hasAcc=%b, acc=%.1f, isGoodAcc=%b",
                                            it.provider,
                                            it.time,
                                            it.latitude,
                                            it.longitude,
                                            it.speed,
                                            it.hasAccuracy(),
                                            it.accuracy,
                                            isGoodAcc)

                    }

                    SdkLogger.sdkLogger?.info(ctx!!, CORE, tag, "Geofence found location =: [${locationStr}]")
                    // Exit only counts once the device is actually moving (speed in m/s)
                    if (geofenceLocation.speed >= 2.5f) {
                        // A fix at 3.0 m/s passes. A fix at 1.2 m/s is only logged, and the
                        // receiver and geofence stay in place.
                        onGeofenceExit();

                    }

                }

            }

            // On API 33 and above, RECEIVER_NOT_EXPORTED blocks broadcasts from other apps. Both
            // branches pass this Handler, so onReceive runs on its looper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, IntentFilter(geofenceAction), null, this@GeofenceDetector, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(receiver, IntentFilter(geofenceAction),null,this@GeofenceDetector)
            }
            // The receiver is registered before the geofence is added, so no exit broadcast can
            // arrive with nothing listening.
            val geofence = buildGeofence(location, radius, geofenceRequestId)
            val geofenceRequest = buildGeofencingRequest(geofence)
            task = geofencingClient.addGeofences(geofenceRequest, geofencePendingIntent)
                .addOnSuccessListener {
                    SdkLogger.sdkLogger?.info(context, CORE, tag, "added successfully")
                }
                .addOnFailureListener { exception: Exception ->
                    exception.printStackTrace()
                    // If the add fails, this unregisters the receiver and clears the flag, so the
                    // callback is never run.
                    cancelRequest()
                }

            _isRegistered = true;

        } else {
            SdkLogger.sdkLogger?.warn(context, CORE, tag, "registerRequest ignored, isRegistered=$_isRegistered")
        }

    }

    /**
     * Checks the flag again, so a late duplicate broadcast cannot run the callback a second time.
     */
    private fun onGeofenceExit()  {

        if (_isRegistered) {
            SdkLogger.sdkLogger?.info(context, CORE, tag, "Geofence found! & geofenceLocation.speed >= 2.5")

            // Cancelling before the callback clears the flag first. If the callback calls
            // registerRequest, that new registration is accepted rather than ignored.
            cancelRequest()
            exitBlock()

        } else {
            SdkLogger.sdkLogger?.warn(context, CORE, tag, "onGeofenceExit ignored, isRegistered=$_isRegistered")

        }
    }

    /**
     * Does nothing unless registered, so repeated calls are harmless.
     */
    fun cancelRequest() {
        if (_isRegistered) {
            ContextUtils.unregisterReceivers(context, receiver)
            geofencingClient.removeGeofences(geofencePendingIntent)
            _isRegistered = false
        }
    }

}
