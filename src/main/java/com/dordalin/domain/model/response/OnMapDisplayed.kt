/*
 * Contract exposing nullable coordinates and an identity test through isSame.
 */
package com.dordalin.domain.model.response

interface OnMapDisplayed {
    fun isSame(other: OnMapDisplayed): Boolean
    val lat: Double?
    val lon: Double?
}
