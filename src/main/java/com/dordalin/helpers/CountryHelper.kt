/*
 * Turns a two-letter ISO country code into its flag emoji and into a country name for the device's
 * settings.
 */
package com.dordalin.helpers

import java.util.Locale

object CountryHelper {

    private const val UNICODE_UPPERCASE_LETTER_A = 65
    private const val REGIONAL_INDICATOR_SYMBOL_LETTER_A = 127462

    fun getFlagByCode(countryIsoCode: String): String {
        // Each letter is shifted to its regional indicator symbol
        return countryIsoCode
            .uppercase(Locale.ROOT)
            .map {
                // For "us": 'U' is 85, so 85 - 65 + 127462 = 127482, the regional indicator U; the
                // pair of indicators renders as the flag.
                Character.codePointAt(it.toString(), 0) - UNICODE_UPPERCASE_LETTER_A + REGIONAL_INDICATOR_SYMBOL_LETTER_A
            }
            .map { Character.toChars(it) }
            .joinToString(separator = "") { String(it) }
    }

    fun getNameByCode(countryIsoCode: String): String {
        val systemLanguage = Locale.getDefault().language
        val locale = Locale(systemLanguage, countryIsoCode)
        // displayCountry names the region in the default display locale, and falls back to the
        // code itself when no name is known.
        return locale.displayCountry
    }
}
