/*
 * Recognises user-focused notification click actions and reads the user id from the extras, where
 * a JSON string holds a payload map parsed by one lazily shared Gson.
 */
package com.dordalin.notification

import android.os.Bundle
import com.dordalin.typeTokenFrom
import com.google.gson.Gson

internal object ClickActions {
    private val gson by lazy { Gson() }

    object UserFocus {
        private const val PAYLOADS_KEY = "payloads"
        private const val USER_ID_KEY = "userId"

        private val names = arrayOf(
            "USER_PLACES_NOTIFICATION",
            "USER_CHECK_IN_NOTIFICATION",
            "BATTERY_NOTIFICATION",
            "GEO_STATE_NOTIFICATION",
            "USER_IN_EMERGENCY_NOTIFICATION",
            "USER_JOINED_CIRCLE_NOTIFICATION",
            "USER_LOGGED_OUT_NOTIFICATION"
        )

        fun isAppropriate(action: String): Boolean {
            return names.contains(action)
        }

        fun userId(extras: Bundle): Int? {
            extras.getString(PAYLOADS_KEY)?.let { json ->
                val payloads = gson.fromJson<Map<String, Any>>(json, typeTokenFrom<Map<String, Any>>().type)
                // Gson reads untyped JSON numbers as doubles, so the value is cast to Number and
                // truncated; missing or non-numeric values give null.
                return (payloads[USER_ID_KEY] as? Number)?.toInt()
            }
            return null
        }
    }
}
