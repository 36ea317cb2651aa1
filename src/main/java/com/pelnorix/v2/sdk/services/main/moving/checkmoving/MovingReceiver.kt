/*
 * Watches for the device leaving its parking spot by running an ActivityDetector and a
 * GeofenceDetector at the same time. Both use the same parking location and radius, and both post
 * to the given looper. requestReceiver starts them both and sets isRegistered. Whichever detector
 * reports first goes through onStartMoving, which cancels both detectors and runs the stored
 * block. Repeated requests or cancels are logged and ignored.
 */
package com.pelnorix.v2.sdk.services.main.moving.checkmoving

import android.content.Context
import android.location.Location
import android.os.Looper
import com.pelnorix.v2.sdk.services.main.moving.checkmoving.detectors.ActivityDetector
import com.pelnorix.v2.sdk.services.main.moving.checkmoving.detectors.GeofenceDetector
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes.CORE
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger.sdkLogger

class MovingReceiver(val context: Context) {
    private lateinit var succeedBlock: () -> Unit
    private val TAG: String = MovingReceiver::class.java.simpleName
    var isRegistered = false
        private set
    private lateinit var activityDetector: ActivityDetector
    private lateinit var geofenceDetector: GeofenceDetector

    fun requestReceiver(
            looper: Looper,
            parkingRadius: Int,
            stillThreshold: Int,
            parkingLocation: Location,
            resultBlock: () -> Unit) {

        if (!isRegistered) {
            sdkLogger?.info(context, CORE, TAG, "requestReceiver")
            // Stored for onStartMoving and replaced by each accepted request.
            succeedBlock = resultBlock
            activityDetector = ActivityDetector(context, looper)
            activityDetector.requestStartMoving(parkingLocation, parkingRadius, stillThreshold) {
                // Once one detector has fired, cancelRequest clears isRegistered, so a late
                // callback from the other detector cannot run succeedBlock a second time.
                if (isRegistered) {
                    onStartMoving()
                }
            }
            geofenceDetector = GeofenceDetector(context, looper)
            geofenceDetector.registerRequest(parkingLocation, parkingRadius.toFloat(), "sdkGeofence") {
                if (isRegistered) {
                    onStartMoving()
                }
            }
            isRegistered = true
        } else {
            sdkLogger?.warn(context, CORE, TAG, "requestReceiver ignored, isRegistered=$isRegistered")
        }
    }

    fun cancelRequest() {
        if (isRegistered) {
            sdkLogger?.info(context, CORE, TAG, "cancelRequest")
            activityDetector.cancelRequest()
            geofenceDetector.cancelRequest()
            isRegistered = false
        } else {
            sdkLogger?.warn(context, CORE, TAG, "cancelRequest ignored, isRegistered=$isRegistered")
        }
    }

    // Either detector firing stops both and reports the start of movement once
    private fun onStartMoving() {
        sdkLogger?.info(context, CORE, TAG, "On start moving")
        // Cancelling before the block runs leaves isRegistered false, so a block that calls
        // requestReceiver again is accepted.
        cancelRequest()
        succeedBlock.invoke()

    }
}
