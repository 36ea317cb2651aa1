/*
 * Pairs each distance unit with a fixed integer type code.
 */
package com.dordalin.map

enum class DistanceUnitsMap(val type: Int) {
    MILES(0), KILOMETERS(1)
}
