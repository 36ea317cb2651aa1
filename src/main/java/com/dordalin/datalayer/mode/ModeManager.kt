/*
 * Stores the chosen server mode in private SharedPreferences and maps it to an IMode on each read.
 * Because of this, a setCurrentMode call takes effect at the next currentMode or isDev access.
 */
package com.dordalin.datalayer.mode

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class ModeManager(application: Application, devMode: DeveloperMode, prodMode: ProductionMode) {
    private val preferences: SharedPreferences = application.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val map: Map<Int, IMode> = hashMapOf(MODE_DEV to devMode, MODE_PROD to prodMode)

    val currentMode: IMode
        get() = map.getValue(currentModeCode)

    /**
     * Falls back to MODE_PROD when no mode has ever been stored.
     */
    private val currentModeCode: Int
        get() = preferences.getInt(MODE, MODE_PROD)

    /**
     * Only MODE_DEV or MODE_PROD keep currentMode working, because getValue throws for any key
     * that is missing from map.
     */
    fun setCurrentMode(mode: Int) {
        preferences.edit().putInt(MODE, mode).apply()
    }

    val isDev: Boolean
        get() = currentModeCode == MODE_DEV

    companion object {
        const val MODE_DEV = 0
        const val MODE_PROD = 1

        private const val PREF_NAME = "mode_prefs"
        private const val MODE = "mode"
    }
}
