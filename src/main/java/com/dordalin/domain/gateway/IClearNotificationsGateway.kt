/*
 * Unlike IClearAllDataGateway, this clear() is not suspend, so callers may invoke it outside a
 * coroutine.
 */
package com.dordalin.domain.gateway

interface IClearNotificationsGateway {
    fun clear()
}
