/*
 * Maps each Locale constant to the lowercase language code sent to the server.
 */
package com.pelnorix.v2.sdk.server.model.adapters

import com.pelnorix.v2.sdk.server.model.Locale

object LocaleAdapter {

    fun toServerName(value: Locale) : String {
        return when(value) {
            Locale.EN -> "en"
            Locale.RU -> "ru"
            Locale.PT -> "pt"
            Locale.ES -> "es"
        }
    }

}
