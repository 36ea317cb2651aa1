/*
 * Pairs a tick timestamp in seconds with an OutputModel and two VectorEvents, held as accVe and
 * gyroVe.
 */
package com.pelnorix.v2.sdk.model.track

import com.pelnorix.android.tracking.data.db.models.OutputModel
import com.pelnorix.android.tracking.data.sensors.models.VectorEvent

data class ExtendedOutputModel(
    val tickTimestampInSec: Long,
    val outputModel: OutputModel,
    val accVe: VectorEvent,
    val gyroVe: VectorEvent
)
