/*
 * Streams fused location fixes at a set rate to every listener passed in at construction. start
 * marks the controller running, sets the intervals and requests updates with this object as the
 * callback on the given looper. The intervals are one second by default, or come from HF rates in
 * hertz. stop clears running and removes the updates. Each result is logged in full, but only its
 * last fix is forwarded, and only while running.
 */
package com.pelnorix.v2.sdk.services.main.tracking

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes.CORE
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes.HF
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

/**
 * Requests fused location updates and forwards them to the location listeners
 **/
@SuppressWarnings("MissingPermission")
internal class TrackLocationRequestController(
    val context: Context,
    val looper: Looper,
    private val minAccuracy: Float = 500f,
    private vararg val locationListeners: LocationListener) : LocationCallback() {

    private val tag = TrackLocationRequestController::class.java.simpleName

    /**
     * Set only by start and stop. It blocks repeated starts and stops, and it drops results that
     * arrive after stop.
     */
    internal var running: Boolean = false
        private set

    private val priority = LocationRequest.PRIORITY_HIGH_ACCURACY

    /**
     * Kept between start calls, so a start without HF reuses whatever value an earlier start left
     * here.
     */
    private var intervalInMILLISeconds = 1000f

    private var fastestIntervalInMILLISeconds = 1000f

    private var smallestDisplacement = 0f

    /**
     * A new client is obtained on each registration. The safe call in unregisterLocationListener
     * makes removal a no-op if none was made.
     */
    private var locationApi : FusedLocationProviderClient? = null

    fun start(isHfOn: Boolean, gpsIntervalInHz: Float, gpsFastestIntervalInHz: Float) {

        if (!running) {
            SdkLogger.sdkLogger?.info(context, CORE, tag, "start controller, HF recording = $isHfOn")

            running = true

            if (isHfOn) {
                // Converts rates to periods. For example, 5 Hz gives 200 ms and 0.5 Hz gives 2000
                // ms.
                val gpsIntervalInMILLISeconds = (1f / gpsIntervalInHz) * 1000

                val gpsFastestIntervalInMILLISeconds = (1f / gpsFastestIntervalInHz) * 1000

                intervalInMILLISeconds = gpsIntervalInMILLISeconds
                fastestIntervalInMILLISeconds = gpsFastestIntervalInMILLISeconds

                SdkLogger.sdkLogger?.info(context, HF, tag, "HF: gpsIntervalInMILLISeconds = ${gpsIntervalInMILLISeconds.toLong()}")
                SdkLogger.sdkLogger?.info(context, HF, tag, "HF: gpsFastestIntervalInMILLISeconds = ${gpsFastestIntervalInMILLISeconds.toLong()}")
            }

            // Runs only after the intervals are chosen, so the request uses the values just
            // computed.
            registerLocationListener()
        }else{
            SdkLogger.sdkLogger?.warn(context, CORE, tag, "start() ignored")

        }
    }

    fun stop() {

        if (running) {
            running = false
            unregisterLocationListener()
            SdkLogger.sdkLogger?.info(context, CORE, tag, "stop controller")
        }
        else{
            SdkLogger.sdkLogger?.warn(context, CORE, tag, "stop() ignored")
        }

    }

    private fun registerLocationListener() {


        SdkLogger.sdkLogger?.info(context, CORE, tag, "Register location requests: [priority=$priority, interval=$intervalInMILLISeconds, fastestInterval=$fastestIntervalInMILLISeconds, smallestDisplacement=$smallestDisplacement]")

        locationApi = LocationServices.getFusedLocationProviderClient(context)

        // toLong truncates the values, so 3 Hz, or 333.33 ms, is requested as 333 ms.
        val createFusedRequesForRecorder = LocationUtils.createFusedRequesForRecorder(priority, intervalInMILLISeconds.toLong(), fastestIntervalInMILLISeconds.toLong(), smallestDisplacement)

        // Results are delivered on the looper given to the constructor, and they arrive at
        // onLocationResult.
        locationApi!!.requestLocationUpdates(createFusedRequesForRecorder , this, looper)

    }

    /**
     * A null result, or one without a last location, is ignored after logging.
     */
    override fun onLocationResult(result: LocationResult?) {

        val currentLocation = result?.lastLocation
        val locations = result?.locations


        SdkLogger.sdkLogger?.debug(context, CORE, tag, "onLocationResult HISTORY size: [${locations?.size}]")


        if (currentLocation != null) {
            onNewLocation(currentLocation, locations!!)

        }
    }

    /**
     * Logs the latest fix and then every fix in the batch, but passes on only the latest.
     */
    internal fun onNewLocation(location: Location, locations: List<Location>) {

        val locStr = location.let {
            // The accuracy check only labels the log line and never rejects a fix.
            val isGoodAcc = it.accuracy < minAccuracy
            String.format(
                " prv=%s, time=%s, lat=%.4f, lon=%.4f, speed=%.1f, hasAcc=%b, acc=%.1f, isGoodAcc=%b",
                it.provider,
                it.time,
                it.latitude,
                it.longitude,
                it.speed,
                it.hasAccuracy(),
                it.accuracy,
                isGoodAcc
            )

        }

        SdkLogger.sdkLogger?.info(context, CORE, tag, "onLocationResult: [${locStr}]")

        locations.forEachIndexed { index, location ->

            val locStrLoop = location.let {
                String.format(
                    " prv=%s, time=%s, lat=%.4f, lon=%.4f, speed=%.1f, hasAcc=%b, acc=%.1f, isGoodAcc=%b",
                    it.provider,
                    it.time,
                    it.latitude,
                    it.longitude,
                    it.speed,
                    it.hasAccuracy(),
                    it.accuracy,
                    it.accuracy < minAccuracy
                )
            }

            SdkLogger.sdkLogger?.debug(context, CORE, tag, "onLocationResult HISTORY index $index: [${locStrLoop}]")
        }

        // Covers results already queued when stop ran.
        if(running){

            SdkLogger.sdkLogger?.info(context, CORE, tag, "Location approved")

            newLocation(location)

        }
        else{

            SdkLogger.sdkLogger?.warn(context, CORE, tag, "Location ignored, controller not running")

        }
    }

    private fun unregisterLocationListener() {
        locationApi?.removeLocationUpdates(this)

    }

    /**
     * Listeners are called in the order they were passed, and each gets the same Location object.
     */
    private fun newLocation(location: Location) {
        for (i in 0 until locationListeners.size) {
            locationListeners[i].onLocationChanged(location)
        }

    }
}
