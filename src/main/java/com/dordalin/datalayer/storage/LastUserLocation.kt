/*
 * Keeps the user's most recent location in its own SharedPreferences file. Latitude, longitude and
 * time are stored as strings and parsed on each read, while type is stored as an int. set writes
 * all four fields. Callers must check exists before calling location, because location asserts the
 * three nullable fields are non-null.
 */
package com.dordalin.datalayer.storage

import android.app.Application
import android.content.Context
import com.dordalin.domain.model.request.Location
import com.dordalin.domain.storage.ILastUserLocation

class LastUserLocation(application: Application) : ILastUserLocation {

    private val preferences =
        application.getSharedPreferences(
            PREF_NAME,
            Context.MODE_PRIVATE
        )

    override var latitude: Double?
        get() = preferences.getString(LATITUDE, null)?.toDouble()
        private set(value) = preferences.edit().putString(LATITUDE, value.toString()).apply()
    override var longitude: Double?
        get() = preferences.getString(LONGITUDE, null)?.toDouble()
        private set(value) = preferences.edit().putString(LONGITUDE, value.toString()).apply()
    override var time: Int?
        get() = preferences.getString(TIME, null)?.toInt()
        private set(value) = preferences.edit().putString(TIME, value.toString()).apply()
    /**
     * Defaults to 0 when never written, which is why exists does not check it.
     */
    override var type: Int
        get() = preferences.getInt(TYPE, 0)
        private set(value) = preferences.edit().putInt(TYPE, value).apply()

    override fun set(location: Location) {
        latitude = location.lat
        longitude = location.lng
        time = location.at
        type = location.type
    }

    override fun exists(): Boolean {
        // Reads three separate keys, so true only once set has stored all of them and clear has
        // not run since.
        return latitude != null && longitude != null && time != null
    }

    override fun location(): Location {
        // Throws NullPointerException unless exists() is true.
        return Location(latitude!!, longitude!!, time!!, type)
    }

    override fun clear() {
        preferences.edit().clear().apply()
    }

    companion object {
        private const val PREF_NAME = "last_user_location_prefs"

        private const val LATITUDE = "latitude"
        private const val LONGITUDE = "longitude"
        private const val TIME = "time"
        private const val TYPE = "type"
    }

}
