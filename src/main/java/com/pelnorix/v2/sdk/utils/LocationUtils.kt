/*
 * Stateless location helpers built on LocationManager and the fused location provider. They check
 * provider status, read the last known fused location synchronously, and measure distances between
 * coordinates. They also build LocationRequest objects and wrap a lambda as a LocationCallback.
 * proceedSpeed compares the speed a fix reports with the speed derived from two fixes and their
 * accuracies, and returns an adjusted value that is logged through SdkLogger.
 */
package com.pelnorix.v2.sdk.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger
import java.util.concurrent.TimeUnit

object LocationUtils {
    /**
     * Allows check gps provider status (is it enable or disabled)
     * @param context - application context needs for getting system service
     * @return true - if gps service is enabled, false - if it disabled
     */
    fun isGpsEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun isNetworkEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }


    fun getLastKnownLocation(context: Context) : Location?{

        // Without fine location permission no query is made and the method returns null.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                val locationProviderClient = FusedLocationProviderClient(context)
                // This is an asynchronous Task, so it is polled below instead of awaited.
                val lastLocation = locationProviderClient.lastLocation


                // waits up to about one second for the task to finish
                for (i in 0..99) {
                    // isComplete is also true for a failed Task. Reading result then throws, and
                    // the catch below turns that into null. A successful result can itself be null
                    // when no location is cached.
                    if (lastLocation.isComplete || lastLocation.isSuccessful) {
                        return lastLocation.result
                    }
                    if (lastLocation.isCanceled) {
                        return null
                    }
                    Thread.sleep(10)
                }
            } catch (error: Throwable) {
                // Any exception, including an interrupted sleep, is printed and the method falls
                // through to return null.
                error.printStackTrace()
            }

        }
        return null

    }

    /**
     *  This method calculates distance between two location (oldLocation and newLocation)
     *  @return value in meters
     */
    fun defineDistance(oldLocation: Location, newLocation: Location): Double {
        return defineDistance(oldLocation.latitude, oldLocation.longitude, newLocation.latitude, newLocation.longitude)
    }

    /**
     *  This method calculates distance between two location (oldLocation and newLocation)
     *  @return value in meters
     */
    fun defineDistance(oldLatitude: Double, oldLongitude: Double, newLatitude: Double, newLongitude: Double): Double {

        // Exactly 0.0 in any coordinate is treated as missing, and the distance reported is 0.0
        // instead of a distance to that point.
        if (oldLatitude == 0.0 || oldLongitude == 0.0 || newLatitude == 0.0 || newLongitude == 0.0) {
            return 0.0
        }

        // The provider name does not affect the distance. It only satisfies the Location
        // constructor.
        val oldLoc = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = oldLatitude
            longitude = oldLongitude
        }
        val newLoc = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = newLatitude
            longitude = newLongitude
        }

        // Location.distanceTo returns meters as a Float, which is widened here to Double.
        return oldLoc.distanceTo(newLoc).toDouble()
    }

    /**
     * Creates location request for initialization location provider
     * @param priority - priority mode
     * @param intervalSec - location update interval in sec
     * @param fastestIntervalSec - fastest location update interval in sec
     * @param smallestDisplacement - smallest change in meters for location update
     */
    fun createFusedRequest(priority: Int, intervalSec: Long, fastestIntervalSec: Long, smallestDisplacement: Float): LocationRequest {
        // Intervals arrive in seconds and are converted to milliseconds, for example 5 becomes
        // 5000.
        return LocationRequest.create().apply {
            this.priority = priority
            expirationTime
            interval = TimeUnit.SECONDS.toMillis(intervalSec)
            fastestInterval = TimeUnit.SECONDS.toMillis(fastestIntervalSec)
            this.smallestDisplacement = smallestDisplacement
        }
    }

    fun createFusedRequesForRecorder(priority: Int, intervalMilliSec: Long, fastestIntervalMilliSec: Long, smallestDisplacement: Float): LocationRequest {
        // Same as createFusedRequest, except the intervals are already in milliseconds and are
        // used unconverted.
        return LocationRequest.create().apply {
            this.priority = priority
            expirationTime
            interval = intervalMilliSec
            fastestInterval = fastestIntervalMilliSec
            this.smallestDisplacement = smallestDisplacement
        }
    }

    /**
     * Allows check gps link status (is it enable or disable)
     * @param context - application context needs for getting system service
     */
    fun isGpsAvailable(context: Context): Boolean {
        // Performs the same GPS provider check as isGpsEnabled.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * The returned callback ignores null results and forwards only the latest fix of each batch to
     * the lambda.
     */
    fun createLocationCallback(function: (Location) -> Unit) =
        object : LocationCallback() {
            override fun onLocationResult(location: LocationResult?) {
                super.onLocationResult(location)
                if (location != null) {
                    val lastLocation = location.lastLocation
                    function.invoke(lastLocation)
                }
            }
        }

    /**
     * Returns a speed in m/s for newLocation and leaves newLocation unchanged. The reported speed
     * is kept unless the two fixes are 0.5 to 2.0 s apart and the reported speed lies outside the
     * error band around the derived speed.
     */
    fun proceedSpeed(context: Context, oldLocation: Location, newLocation: Location,
                     currentTimeUTCMilliseconds: Long, tag: String? = ""): Float {

        // Location times are in milliseconds, so dividing by 1000.0 gives seconds.
        val timeDeltaInSecUTC = (newLocation.time - oldLocation.time) / 1000.0
        val distanceDeltaInMeters = oldLocation.distanceTo(newLocation).toDouble()
        // The two accuracy radii are summed as the worst-case error of the distance between the
        // fixes.
        val summaryAccuracyInMeters = (oldLocation.accuracy + newLocation.accuracy).toDouble()
        // Equal timestamps make this Infinity or NaN. In that case the 0.5 to 2.0 s gate below is
        // false, so such values are only logged.
        val calculatedSpeed = distanceDeltaInMeters / timeDeltaInSecUTC
        // Example: fixes 1 s and 10 m apart with accuracies 3 and 4 give a derived speed of 10, an
        // error of 7 and a band of 3 to 17 m/s.
        val speedError = summaryAccuracyInMeters / timeDeltaInSecUTC
        val speedLeftRange = calculatedSpeed - speedError

        // The lower bound is clamped at 0, since a negative minimum speed has no meaning.
        val correctedMinSpeed = if (speedLeftRange >= 0) speedLeftRange else 0.0
        val speedRightRange = calculatedSpeed + speedError

        SdkLogger.sdkLogger?.info(context,
            ModulesPrefixes.CORE, "LocationUtils from $tag", "proceedSpeed called with: timeDeltaInSecUTC = $timeDeltaInSecUTC, distanceDeltaInMeters = $distanceDeltaInMeters, summaryAccuracyInMeters = $summaryAccuracyInMeters, calculatedSpeed = $calculatedSpeed, speedError = $speedError, speedLeftRange = $correctedMinSpeed, speedRightRange = $speedRightRange")

        // When speed from android is incorrect we will change it on calculated value
        val speedIsCorrect = timeDeltaInSecUTC >= 0.5 && timeDeltaInSecUTC <= 2.0

        // These checks are applied only when the time delta is between 0.5 and 2.0 s inclusive.
        // Outside that range the reported speed is returned as it is.
        val locationSpeedLowerThan0 = newLocation.speed < 0
        val locationSpeedLeftLowerThanExpected = newLocation.speed < correctedMinSpeed
        val locationSpeedRightLowerThanExpected = newLocation.speed > speedRightRange

        // timeDeltaInSec should be in range from 0.5 and 2.0
        var speedShouldBeChanged = (speedIsCorrect && (locationSpeedLowerThan0
                || locationSpeedLeftLowerThanExpected
                || locationSpeedRightLowerThanExpected))

        // The reported speed is the default result when no correction applies.
        var newSpeedValue = newLocation.speed

        if (speedIsCorrect) {
            // The order matters: a negative speed is also below the lower bound, so it is checked
            // first and replaced by the derived speed, not the bound. With the band 3 to 17, a
            // reported 1 becomes 3 and a reported 20 becomes 17.
            if (locationSpeedLowerThan0) {
                newSpeedValue = calculatedSpeed.toFloat()

            } else if (locationSpeedLeftLowerThanExpected) {
                newSpeedValue = correctedMinSpeed.toFloat()

            } else if (locationSpeedRightLowerThanExpected) {
                newSpeedValue = speedRightRange.toFloat()

            }
        }

        // This is a comma-separated line for later parsing. Its boolean is negated, so true means
        // the reported speed was kept.
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.CORE, "LocationUtils from $tag", "proceedSpeed for parsing log: ${DateUtils.convertTimeToServerFormat(currentTimeUTCMilliseconds)}, ${DateUtils.convertTimeToServerFormat(newLocation.time)}, ${newLocation.latitude}, ${newLocation.longitude}, ${newLocation.accuracy}, ${newLocation.speed}, $distanceDeltaInMeters, $calculatedSpeed, $speedError, ${!speedShouldBeChanged}, $newSpeedValue")

        if (speedShouldBeChanged) {
            SdkLogger.sdkLogger?.info(
                context,
                ModulesPrefixes.CORE,
                "LocationUtils from $tag",
                "proceedSpeed speed should changed from ${newLocation.speed} to $newSpeedValue"
            )
        }

        return newSpeedValue
    }
}
