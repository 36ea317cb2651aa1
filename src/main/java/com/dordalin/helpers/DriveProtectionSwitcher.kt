/*
 * Turns the tracking SDK on or off and keeps its device ID in step with that state, but only after
 * the SDK's own permission check passes.
 */
package com.dordalin.helpers

import com.dordalin.datalayer.TAG
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.domain.gateway.IDriveProtectionGateway
import com.dordalin.domain.storage.ILogger
import com.pelnorix.v2.sdk.TrackingApi

import org.koin.core.KoinComponent
import org.koin.core.inject

class DriveProtectionSwitcher : IDriveProtectionGateway, KoinComponent {
    private val logger: ILogger by inject()
    /**
     * The TrackingApi singleton is fetched lazily on first use.
     */
    private val trackingApi: TrackingApi by lazy { TrackingApi.getInstance() }
    private val uiData: IUiData by inject()

    override fun switchDriveProtection(isActive: Boolean, token: String?) {
        with(trackingApi) {
            logger.log(TAG, "Drive protection enabled: $isActive")

            // Without every required permission only the log line runs, leaving the SDK state and
            // device ID as they were.
            if (isAllRequiredPermissionsGranted()) {
                // enable/disable drive protection
                setEnableSdk(isActive)

                if (isActive) {
                    // set device id
                    uiData.showDriverSafetyTooltip = false
                    // A null token leaves the device ID untouched while the SDK is still enabled.
                    token?.let { setDeviceID(it) }
                } else {
                    clearDeviceID()
                }
            }
        }
    }

    override fun isDriveProtectionCanBeEnabled(): Boolean {
        return trackingApi.isAllRequiredPermissionsGranted()
    }
}
