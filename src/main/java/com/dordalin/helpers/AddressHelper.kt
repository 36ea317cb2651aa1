/*
 * Turns either a stored place id or a latitude/longitude pair into a readable address string.
 * Place ids are read through the DAO, and coordinates are reverse-geocoded with the platform
 * Geocoder. Geocoder work runs on the IO dispatcher under a five-second timeout, with
 * getAddressObject as the shared lookup behind getThoroughfare and getAddressLine. A timeout, an
 * IOException or an empty result each come back as null.
 */
package com.dordalin.helpers

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.dordalin.datalayer.database.dao.PlaceDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.io.IOException
import java.util.Locale

class AddressHelper(
    private val applicationContext: Context,
    private val dao: PlaceDao,
) {

    suspend fun getAddressOfPlace(placeId: Int): String? {
        return withContext(Dispatchers.IO) {
            dao.selectById(placeId)?.let {
                // The place's name wins over its address, and a missing row gives null.
                it.name ?: it.address
            }
        }
    }

    suspend fun getAddress(latitude: Double, longitude: Double): String? {
        return getThoroughfare(latitude, longitude)
    }

    suspend fun getThoroughfare(latitude: Double, longitude: Double): String? {
        return withContext(Dispatchers.IO) {
            withTimeoutOrNull(ADDRESS_REQUEST_TIME_OUT) {
                getAddressObject(latitude, longitude)?.let {
                    // Gives the street name first and falls back to the locality when the Address
                    // has no thoroughfare.
                    it.thoroughfare ?: it.locality
                }
            }
        }
    }

    /**
     * Blocking lookup that asks for at most one result and returns the first, or null if the list
     * is empty or null.
     */
    internal fun getAddressObject(latitude: Double, longitude: Double): Address? {
        return try {
            Geocoder(applicationContext, Locale.getDefault())
                .getFromLocation(latitude, longitude, 1)
                ?.let {
                    if (it.isNotEmpty()) it[0] else null
                }
        } catch (ignore: IOException) {
            null
        }
    }

    suspend fun getAddressLine(latitude: Double, longitude: Double): String? {
        return withContext(Dispatchers.IO) {
            withTimeoutOrNull(ADDRESS_REQUEST_TIME_OUT) {
                getAddressObject(latitude, longitude)?.getAddressLine(0)
            }
        }
    }

    companion object {
        /**
         * Milliseconds, the unit withTimeoutOrNull reads from a Long.
         */
        private const val ADDRESS_REQUEST_TIME_OUT = 5000L
    }
}
