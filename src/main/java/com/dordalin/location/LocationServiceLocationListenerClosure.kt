package com.dordalin.location

import android.content.Intent
import android.location.Location
import android.util.Log
import com.dordalin.datalayer.fromModel
import com.dordalin.datalayer.TAG
import com.dordalin.datalayer.mapToModel
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LocationServiceLocationListenerClosure(val service: LocationService): LocationCallback() {
    override fun onLocationAvailability(availability: LocationAvailability) {
        Log.d(this.TAG, "location availability - $availability")
    }

    override fun onLocationResult(locationResult: LocationResult) {
        service.coroutineScope.launch(LocationServiceLocationListenerOnLocationResultInlinedCoroutineExceptionHandlerClosure1x1(CoroutineExceptionHandler.Key, this)) {
            Intent()
            val location: Location? = locationResult.lastLocation

            service.logger.log(this.TAG, "onLocationResult: ${location?.latitude}, ${location?.longitude} accuracy - ${location?.accuracy}")

            location?.let { l ->
                val model = l.mapToModel()
                val accuracy = l.accuracy

                // Inaccurate fixes are neither buffered nor sent, but still reach the stop check below
                if (accuracy <= 150) {
                    if (service.lastUserLocation.exists()) {
                        val distance = l.distanceTo((service.lastUserLocation.location())!!.fromModel())

                        service.logger.log(this.TAG, "onLocationResult: distance - $distance")

                        if (distance >= 75) {
                            // type 10 marks the last user location as a stop
                            if (service.lastUserLocation.type == 10) {
                                service.logger.log(this.TAG, "onLocationResult: last user location is stop")

                                service.logger.log(this.TAG, "onLocationResult: buffer: ${service.buffer}")

                                service.buffer.removeAll(LocationServiceLocationListenerOnLocationResultClosure1x2x1(model))

                                service.logger.log(this.TAG, "onLocationResult: filtered buffer: ${service.buffer}")

                                if (distance >= 250) {
                                    service.logger.log(this.TAG, "onLocationResult: distance to stop location is enough to interrupt stop")

                                    service.buffer.forEach { service.sendLocation(it) }

                                    service.buffer.clear()

                                    service.logger.log(this.TAG, "onLocationResult: buffer: ${service.buffer}")
                                } else {
                                    service.logger.log(this.TAG, "onLocationResult: distance is not enough to interrupt stop")

                                    service.buffer.add(model)

                                    service.logger.log(this.TAG, "onLocationResult: buffer: ${service.buffer}")

                                    return@launch
                                }
                            }
                            service.lastUserLocation.set(model)
                            service.sendLocation(l)
                        } else
                            return@launch;
                    } else {
                        service.lastUserLocation.set(model)
                        service.sendLocation(l)
                    }
                }

                if (service.lastUserLocation.type != 10) {
                    val data = StopDetectionWorker.createWorkData(
                        model.lat, model.lng,
                        (TimeUnit.MILLISECONDS.toSeconds(Date().time) + 10).toInt()
                    )

                    service.createStopRequest(data)
                }
            }
        }
    }
}
