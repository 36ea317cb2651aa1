/*
 * Gives the automatic, plain map and satellite modes fixed integer codes.
 */
package com.dordalin.map

enum class MapModeMap(val type: Int) {
    AUTO(0), MAP(1), SATELLITE(2)
}
