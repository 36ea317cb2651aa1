/*
 * Common contract for a mode: it exposes a server base address string.
 */
package com.dordalin.datalayer.mode

interface IMode {
    val server: String
}
