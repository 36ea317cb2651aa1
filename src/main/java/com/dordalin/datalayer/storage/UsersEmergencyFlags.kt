/*
 * Keeps one emergency flag per user in its own preferences file, keyed by the user id's decimal
 * string, for example "42".
 */
package com.dordalin.datalayer.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.dordalin.domain.storage.IUsersEmergencyFlags

class UsersEmergencyFlags(application: Application) : IUsersEmergencyFlags {

    private val SHARED_PREFS_NAME = "users_emergency_flags"

    private val preferences: SharedPreferences =
        application.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Ids that were never set read as false.
     */
    override fun get(userId: Int): Boolean =
        preferences.getBoolean(userId.toString(), false)

    /**
     * apply() persists asynchronously.
     */
    override fun set(userId: Int, flag: Boolean) =
        preferences.edit().putBoolean(userId.toString(), flag).apply()
}
