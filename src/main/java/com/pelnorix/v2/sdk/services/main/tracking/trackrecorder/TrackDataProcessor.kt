/*
 * Passes each tracking step on to Rules. It turns an InputModel into an OutputModel, builds a
 * TrackSample from collected outputs and two vector events, rotates a vector using location data,
 * and reads or clears the events held there. The object has no state of its own, so any state
 * shared by these calls lives in Rules.
 */
package com.pelnorix.v2.sdk.services.main.tracking.trackrecorder

import com.pelnorix.android.tracking.base.interactors.Rules
import com.pelnorix.android.tracking.data.db.models.InputModel
import com.pelnorix.android.tracking.data.db.models.OutputModel
import com.pelnorix.android.tracking.data.sensors.models.Event
import com.pelnorix.android.tracking.data.sensors.models.Vector
import com.pelnorix.android.tracking.data.sensors.models.VectorEvent
import com.pelnorix.v2.sdk.model.database.models.TrackSample

object TrackDataProcessor {

    fun proceed(inputModel: InputModel, withSensors: Boolean): OutputModel {
        return Rules.work(
            inputModel,
            withSensors
        )
    }

    fun createSample(
        outputModels: List<OutputModel>,
        fullSensors: Boolean,
        aV: VectorEvent,
        gV: VectorEvent
    ): TrackSample {
        return Rules.doSample(
            outputModels,
            fullSensors,
            aV,
            gV
        )
    }

    fun rotateAxis(aV: Vector, lat: Double,
               lon: Double,
               speed: Float,
               accuracy: Float,
               timestamp: Long): Vector {
        // The Long timestamp is widened to Double before the call, so values above 2^53 lose
        // precision.
        return Rules.rotateAxisJNI(aV, lat, lon, speed, accuracy, timestamp.toDouble())
    }

    fun getEvents(): Array<Event> {
        return Rules.getEventsJNI()
    }

    fun clearEvents() {
        Rules.clearEvents()
    }

}
