/*
 * Maps a pulse value to an alpha: 0 gives 100, and 150 gives 0.
 */
package com.dordalin.helpers

internal object PulseAlpha {
    operator fun invoke(value: Float): Int {
        return ((1 - (value / 150f)) * 100).toInt()
    }
}
