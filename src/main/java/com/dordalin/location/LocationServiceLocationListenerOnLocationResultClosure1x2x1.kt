package com.dordalin.location

import com.dordalin.domain.model.request.Location

// Drops buffered points taken more than STALE_SECONDS before the new point: they are jitter around the stop, not the way out of it
class LocationServiceLocationListenerOnLocationResultClosure1x2x1(private val model: Location) : (Location) -> Boolean {
    override fun invoke(buffered: Location): Boolean = (model.at ?: 0) - (buffered.at ?: 0) > STALE_SECONDS

    companion object {
        private const val STALE_SECONDS = 5 * 60
    }
}
