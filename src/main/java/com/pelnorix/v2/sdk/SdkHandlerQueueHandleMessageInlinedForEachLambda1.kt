/*
 * Applies a heartbeat response to the SDK settings. When invoked with a preferences editor, it
 * copies the response's tracking, logging and real-time location switches onto queue.sdkSettings.
 */
package com.pelnorix.v2.sdk

import android.content.SharedPreferences

import com.pelnorix.v2.sdk.model.database.dao.HeartbeatDao
import com.pelnorix.v2.sdk.server.model.response.HeartbeatResponse

internal class SdkHandlerQueueHandleMessageInlinedForEachLambda1
    (
    private val result: HeartbeatResponse,
    private val queue: SdkHandlerQueue,
    private val token: String,
    private val dao: HeartbeatDao
) : (SharedPreferences.Editor) -> Unit {
    // Overwrites all three flags on every call with whatever result holds.
    override fun invoke(it: SharedPreferences.Editor) {
        queue.sdkSettings.trackingEnable = result.enableTracking
        queue.sdkSettings.loggingEnable = result.enableLogging
        queue.sdkSettings.rttEnable = result.enableRealTimeLocation
    }
}
