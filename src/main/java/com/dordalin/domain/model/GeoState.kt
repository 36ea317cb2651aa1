/*
 * Lists geolocation states, each paired with the fixed integer code stored in state.
 */
package com.dordalin.domain.model

enum class GeoState(val state: Int) {
    LIMITED_FOR_APP(0),
    LIMITED_BACKGROUND(1),
    OK(2),
    LOGOUT(4),
}
