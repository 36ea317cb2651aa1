/*
 * Sends an analytics event to Firebase Analytics under the event's type name, with each of its
 * parameters attached as a typed value.
 */
package com.dordalin.analytics

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class AnalyticsLogger {
    private val firebaseAnalytics = Firebase.analytics

    fun logEvent(event: FirebaseEvents) {
        firebaseAnalytics.logEvent(event.type) {
            // Long and Double values keep their numeric type. Any other value is sent as its
            // toString() text.
            event.getAllParams().forEach { param ->
                when(param.value) {
                    is Long ->  param(param.name, param.value as Long)
                    is Double ->  param(param.name, param.value as Double)
                    else -> param(param.name, param.value.toString())
                }
            }
        }
    }
}
