package com.pelnorix.v2.sdk.model.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Forwards changes of the given preference keys to [listener] until [unregisterListeners].
 */
open class SettingsController(
    private val context: Context,
    private val listener: SettingsControllerListener,
    private val preferences: SharedPreferences,
    vararg keys: String
) {
    private val keys = keys.toSet()

    // held here: SharedPreferences keeps its listeners weakly
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key != null && key in this.keys) listener.onChange(context, prefs, key)
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    fun unregisterListeners() {
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }
}
