/*
 * Wraps a libphonenumber instance to parse, validate and format phone numbers. formatByDigit
 * chains the other methods: it parses the string to find the country code, maps that to a region,
 * and replays the characters through that region's as-you-type formatter.
 */
package com.dordalin.helpers

import android.app.Application
import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber

class PhoneNumberHelper(application: Application) {

    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.createInstance(application)

    fun getFormattedPhone(
        phone: Phonenumber.PhoneNumber,
        format: PhoneNumberUtil.PhoneNumberFormat
    ): String = phoneNumberUtil.format(phone, format)

    fun getCountryCodeForRegion(regionCode: String): Int {
        return phoneNumberUtil.getCountryCodeForRegion(regionCode)
    }

    fun getRegionCodeForCountryCode(countryCode: Int): String {
        return phoneNumberUtil.getRegionCodeForCountryCode(countryCode)
    }

    fun getAsYouTypeFormatter(regionCode: String): AsYouTypeFormatter {
        return phoneNumberUtil.getAsYouTypeFormatter(regionCode)
    }

    fun isValidNumber(number: Phonenumber.PhoneNumber): Boolean {
        return phoneNumberUtil.isValidNumber(number)
    }

    fun formatByDigit(number: String): String? {
        val phoneNumber = getPhoneNumber(number)
        if (phoneNumber != null) {
            val regionCode = getRegionCodeForCountryCode(phoneNumber.countryCode)
            val asYouTypeFormatter = getAsYouTypeFormatter(regionCode)
            // Spaces and hyphens are stripped, so the formatter sees only the characters it groups
            // itself.
            val input = number.replace("[\\s-]".toRegex(), "")
            var result = ""
            // Each call returns all of the text formatted so far, so only the last output is kept.
            for (char in input) result = asYouTypeFormatter.inputDigit(char)
            return result
        } else {
            return null
        }
    }

    fun getPhoneNumber(number: String): Phonenumber.PhoneNumber? {
        return try {
            // With no default region, only numbers in international form, starting with '+',
            // parse; anything else throws and yields null.
            phoneNumberUtil.parse(number, null)
        } catch (e: NumberParseException) {
            null
        }
    }
}
