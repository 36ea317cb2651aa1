/*
 * Keeps one process-wide moving state, which starts undefined and is reset to undefined by
 * clearCache.
 */
package com.pelnorix.v2.sdk.services

object SdkCache {

    enum class MovingState {
        STATE_UNDEFINED,
        STATE_FIND_PARKING_LOCATION,
        STATE_CHECK_MOVING,
        STATE_CHECK_IDLE
    }

    /**
     * Renamed so the generated setter does not clash in JVM signature with setMovingState below.
     */
    @set:JvmName("putMovingState")
    var movingState: MovingState = MovingState.STATE_UNDEFINED
    fun setMovingState(state: MovingState) { movingState = state }

    fun clearCache() {
        movingState = MovingState.STATE_UNDEFINED
    }
}
