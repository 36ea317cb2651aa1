/*
 * Persists one-time UI state flags, such as onboarding, permission request and tooltip visibility,
 * as booleans in a private preferences file named ui_data. Each property reads its own key with a
 * fixed default and writes it back through apply(), so writes are asynchronous but visible to
 * later reads in the same process.
 */
package com.dordalin.datalayer.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class UiData(application: Application) : IUiData {

    private val PREF_NAME = "ui_data"
    private val ONBOARDING = "onboarding"
    private val PERMISSION_REQUEST = "permission_request"
    private val ADD_MEMBER_TOOLTIP = "add_member_tooltip"
    private val ADD_PLACE_TOOLTIP = "add_place_tooltip"
    private val SHOW_ADD_MEMBER_FRAGMENT = "show_add_member_fragment"
    /**
     * The stored key string is what existing data lives under; changing it resets this flag to its
     * default.
     */
    private val SHOW_DRIVE_SAFETY_TOOLTIP = "show_driver_safety_tooltip"

    private val preferences: SharedPreferences =
        application.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    override var onBoarding: Boolean
        get() = preferences.getBoolean(ONBOARDING, false)
        set(value) {
            preferences.edit().putBoolean(ONBOARDING, value).apply()
        }

    override var permissionRequest: Boolean
        get() = preferences.getBoolean(PERMISSION_REQUEST, false)
        set(value) {
            preferences.edit().putBoolean(PERMISSION_REQUEST, value).apply()
        }

    /**
     * Tooltip flags default to true, so the tooltips show until something sets them to false.
     */
    override var addMemberTooltip: Boolean
        get() = preferences.getBoolean(ADD_MEMBER_TOOLTIP, true)
        set(value) { preferences.edit().putBoolean(ADD_MEMBER_TOOLTIP, value).apply() }

    override var addPlaceTooltip: Boolean
        get() = preferences.getBoolean(ADD_PLACE_TOOLTIP, true)
        set(value) { preferences.edit().putBoolean(ADD_PLACE_TOOLTIP, value).apply() }


    /**
     * This flag defaults to false, unlike the tooltip flags.
     */
    override var showAddMemberFragment: Boolean
        get() = preferences.getBoolean(SHOW_ADD_MEMBER_FRAGMENT, false)
        set(value) { preferences.edit().putBoolean(SHOW_ADD_MEMBER_FRAGMENT, value).apply() }

    override var showDriverSafetyTooltip: Boolean
        get() = preferences.getBoolean(SHOW_DRIVE_SAFETY_TOOLTIP, true)
        set(value) { preferences.edit().putBoolean(SHOW_DRIVE_SAFETY_TOOLTIP, value).apply() }

    /**
     * Removes every key, so the getters fall back to their defaults: onboarding, permissionRequest
     * and showAddMemberFragment read false, and all three tooltip flags read true.
     */
    override fun clear() {
        preferences.edit().clear().apply()
    }
}
