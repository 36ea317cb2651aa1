/*
 * Contract for holders that can reset their contents through clear.
 */
package com.dordalin.list.abstraction

internal interface IClearableHolder {
    fun clear()
}
