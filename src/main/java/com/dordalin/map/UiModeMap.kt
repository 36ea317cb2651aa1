/*
 * Links each AppCompatDelegate night mode to its label string. SYSTEM follows the system setting
 * on Android 10 and later and uses the battery-saver based mode on older versions.
 */
package com.dordalin.map

import android.os.Build

import androidx.appcompat.app.AppCompatDelegate

import com.dordalin.R

enum class UiModeMap(val mode: Int, val stringResId: Int) {
    DARK(AppCompatDelegate.MODE_NIGHT_YES, R.string.dark),
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.light),
    SYSTEM(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        else
            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY,
        R.string.follow_system
    );

    companion object {
        /**
         * Any mode matching no entry returns the follow-system label, the same label SYSTEM itself
         * has.
         */
        fun getResourceByMode(mode: Int): Int {
            for (iconsMap in values()) {
                if (iconsMap.mode == mode) return iconsMap.stringResId
            }
            return SYSTEM.stringResId
        }
    }
}
