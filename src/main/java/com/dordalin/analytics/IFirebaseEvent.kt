/*
 * Contract for events that carry custom parameters and hand them back for logging.
 */
package com.dordalin.analytics

interface IFirebaseEvent {
    fun setCustomParams(customParams: MutableList<CustomParam>): FirebaseEvents
    fun getAllParams(): List<CustomParam>
}
