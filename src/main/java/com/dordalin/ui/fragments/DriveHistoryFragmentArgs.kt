/*
 * Holds the five drive-history navigation arguments as typed values and converts them to and from
 * a Bundle under fixed string keys. toBundle and fromBundle must use the same keys. If a key is
 * renamed in only one of them, fromBundle throws for a missing argument.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class DriveHistoryFragmentArgs(
    val incidentType: Int,
    val startDate: Long,
    val endDate: Long,
    val userId: Int,
    val userName: String,
) : NavArgs {
    /**
     * Writes each property under its snake_case key. Since userName is non-null here, a bundle
     * built by toBundle always passes fromBundle.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putInt("incident_type", incidentType)
        putLong("start_date", startDate)
        putLong("end_date", endDate)
        putInt("user_id", userId)
        putString("user_name", userName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DriveHistoryFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = DriveHistoryFragmentArgs::class.java.classLoader
            // Each argument is required. Presence is decided by containsKey, because getInt alone
            // would silently return 0 for an absent key.
            val incidentType = if (bundle.containsKey("incident_type")) bundle.getInt("incident_type") else throw IllegalArgumentException("Required argument \"incident_type\" is missing and does not have an android:defaultValue")
            val startDate = if (bundle.containsKey("start_date")) bundle.getLong("start_date") else throw IllegalArgumentException("Required argument \"start_date\" is missing and does not have an android:defaultValue")
            val endDate = if (bundle.containsKey("end_date")) bundle.getLong("end_date") else throw IllegalArgumentException("Required argument \"end_date\" is missing and does not have an android:defaultValue")
            val userId = if (bundle.containsKey("user_id")) bundle.getInt("user_id") else throw IllegalArgumentException("Required argument \"user_id\" is missing and does not have an android:defaultValue")
            // userName can fail in two ways, each with its own message: the key is absent, or the
            // key is present but its value is null.
            val userName = if (bundle.containsKey("user_name")) bundle.getString("user_name") ?: throw IllegalArgumentException("Argument \"user_name\" is marked as non-null but was passed a null value.") else throw IllegalArgumentException("Required argument \"user_name\" is missing and does not have an android:defaultValue")
            return DriveHistoryFragmentArgs(incidentType, startDate, endDate, userId, userName)
        }
    }
}
