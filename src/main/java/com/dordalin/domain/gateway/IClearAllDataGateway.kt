/*
 * Declares one suspend clear() that takes no arguments and returns Unit, so a failure can reach
 * callers only as an exception.
 */
package com.dordalin.domain.gateway

interface IClearAllDataGateway {
    suspend fun clear()
}
