package com.pelnorix.v2.sdk.services.main.tracking

import android.Manifest
import android.app.Service
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.dordalin.server.AppServer
import com.dordalin.server.SdkDevice
import com.dordalin.server.sdk
import com.pelnorix.v2.sdk.Settings
import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.dao.TrackDao
import com.pelnorix.v2.sdk.model.database.dao.TrackSamplesDao
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.request.HeartbeatRequest
import com.pelnorix.v2.sdk.server.rest.api.ApiProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class TripRecordingTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val api get() = TrackingApi.getInstance()
    private val server = AppServer().start()
    private val services = HashMap<String, ServiceController<out Service>>()

    @After
    fun tearDown() {
        services.values.forEach { it.destroy() }
        api.resetInitialization()
        server.stop()
    }

    private fun await(what: String, condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            runServices()
            Thread.sleep(50)
        }
        fail("timed out waiting for $what")
    }

    /** As the system does: starts (and stops) the services that the SDK asked for. */
    private fun runServices() {
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            val intent = shadowOf(context).nextStartedService ?: break
            val name = intent.component!!.className
            services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<out Service>, intent).create() }
                .withIntent(intent).startCommand(0, 1)
        }
        while (true) services.remove((shadowOf(context).nextStoppedService ?: break).component!!.className)?.destroy()
    }

    @Test
    fun tripIsRecordedFromFedLocationsAndSentLive() {
        val token = "device-token-1"
        System.setProperty(ApiProvider.SERVER_PROPERTY, server.url + "/")
        server.state.newUser("Driver", false).apply { driveProtectionToken = token; driveProtection = true }
        val device = server.state.sdk.devices.getOrPut(token) { SdkDevice(token) }
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        api.initialize(context, Settings(stoppedMovementInterval = Settings.stopTrackingTimeHigh, dataAccuracy = Settings.accuracyHigh,
            isBackgroundModeEnabled = true, stopTrackOnUserKill = true, enableSdkNotification = true))
        api.setEnableSdk(true)
        api.setDeviceID(token)
        // the server's heartbeat answer turns real-time location on
        device.realTime = true
        device.logging = true
        api.getQueue().putQueueSaveNewHeartbeat("Regular", HeartbeatRequest(params = emptyList()))
        api.getQueue().putQueueSendHeartbeats(token)
        await("real-time location on") { SdkSettings(context).isRttEnabled }

        val locationManager = context.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        assertTrue(api.startTracking())
        await("the recorder") { TrackService::class.java.name in services }
        val start = System.currentTimeMillis()
        var latitude = 40.0
        repeat(5) { i ->
            val speed = 10f + 5 * i // m/s, one fix a second: 36 up to 108 km/h
            latitude += speed / 111_320.0
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
                it.latitude = latitude; it.longitude = -73.0; it.speed = speed; it.accuracy = 5f
                it.time = start + i * 1000L; it.elapsedRealtimeNanos = (SystemClock.elapsedRealtime() + i * 1000L) * 1_000_000
            })
        }
        val database = Database(context)
        await("the samples") { TrackDao(database).select().singleOrNull()?.let { TrackSamplesDao(database).selectSamplesByTrackId(it.trackId).size } == 5 }
        await("the real-time location") { device.realTimeLocations.isNotEmpty() }
    }
}
