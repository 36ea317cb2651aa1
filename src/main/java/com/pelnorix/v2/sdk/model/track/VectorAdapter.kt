/*
 * Turns a VectorEvent into a new Vector by copying its x, y and z, so each call returns its own
 * instance.
 */
package com.pelnorix.v2.sdk.model.track

import com.pelnorix.android.tracking.data.sensors.models.Vector
import com.pelnorix.android.tracking.data.sensors.models.VectorEvent

object VectorAdapter {
    fun toVector(ve: VectorEvent): Vector {
        val vector = Vector()
        vector.x = ve.x
        vector.y = ve.y
        vector.z = ve.z
        return vector
    }
}
