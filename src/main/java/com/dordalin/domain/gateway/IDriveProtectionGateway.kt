/*
 * Both calls are blocking, and switchDriveProtection's token defaults to null, so callers may pass
 * only isActive.
 */
package com.dordalin.domain.gateway

interface IDriveProtectionGateway {
    fun isDriveProtectionCanBeEnabled(): Boolean
    fun switchDriveProtection(isActive:Boolean, token: String? = null)
}
