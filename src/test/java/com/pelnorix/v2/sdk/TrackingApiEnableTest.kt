package com.pelnorix.v2.sdk

import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackingApiEnableTest {

    @Test
    fun initialiseWithAppSettingsThenEnableAndDisable() {
        val app = RuntimeEnvironment.getApplication()
        val api = TrackingApi.getInstance()
        api.initialize(app, Settings(stoppedMovementInterval = Settings.stopTrackingTimeHigh, dataAccuracy = Settings.accuracyHigh,
            isBackgroundModeEnabled = true, stopTrackOnUserKill = true, enableSdkNotification = true))
        assertTrue(api.isInitialized())
        assertEquals(Settings.accuracyHigh, SdkSettings(app).accuracy)

        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_BACKGROUND_LOCATION, android.Manifest.permission.ACTIVITY_RECOGNITION)
        api.setDeviceID("device-1")
        api.setEnableSdk(true)
        assertTrue(SdkSettings(app).isSdkEnable)
        assertEquals("device-1", api.getDeviceId())

        api.setEnableSdk(false)
        api.clearDeviceID()
        assertFalse(SdkSettings(app).isSdkEnable)
        assertTrue(api.isDeviceIdEmpty())
    }
}
