/*
 * Builds a list of countries from the regions the phone number library supports, pairing each
 * region code with a flag, a name from CountryHelper and its dialing prefix, then sorting the list
 * by name.
 */
package com.dordalin.ui.fragments.dummy

import com.dordalin.helpers.CountryHelper

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

object CountryContent {
    data class Country(
        val code: String,
        val flag: String,
        val name: String,
        val dialCode: String
    ) {
        /**
         * Prints only the region code, so a Country with code "DE" shows as DE rather than the
         * data-class form.
         */
        override fun toString(): String {
            return code
        }
    }


    fun getCountries(phoneNumberUtil: PhoneNumberUtil): List<Country> {
        val result = mutableListOf<Country>()
        phoneNumberUtil.supportedRegions.forEach {
            val dialCode = phoneNumberUtil.getCountryCodeForRegion(it)
            val emoji = CountryHelper.getFlagByCode(it)
            val name = CountryHelper.getNameByCode(it)
            // A region whose country code is 1 gets "+1".
            val dialCodeStr = "+$dialCode"
            val country = Country(
                code = it,
                flag = emoji,
                name = name,
                dialCode = dialCodeStr
            )
            result.add(country)
        }
        if (result.size > 1) {
            result.sortBy { country -> country.name }
        }
        return result
    }
}
