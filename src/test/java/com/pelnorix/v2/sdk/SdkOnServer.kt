package com.pelnorix.v2.sdk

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
import com.pelnorix.v2.sdk.server.rest.api.ApiProvider
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The SDK as App starts it and DriveProtectionSwitcher enables it, for a drive-protection user of the server stand-in.
 * With [runServices], the host starts and stops the services that the SDK asks for, as the system does.
 */
class SdkOnServer(private val runServices: Boolean = false) {
    val context = RuntimeEnvironment.getApplication()
    val api: TrackingApi get() = TrackingApi.getInstance()
    val server = AppServer().start()
    val device: SdkDevice
    val services = HashMap<String, ServiceController<out Service>>()
    private val locationManager = context.getSystemService(LocationManager::class.java)

    init {
        System.setProperty(ApiProvider.SERVER_PROPERTY, server.url + "/")
        server.state.newUser("Driver", false).apply { driveProtectionToken = TOKEN; driveProtection = true }
        device = server.state.sdk.devices.getOrPut(TOKEN) { SdkDevice(TOKEN) }
        // no start-up initializer under Robolectric: a WorkManager of this application that runs work at once
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        api.initialize(context, Settings(stoppedMovementInterval = Settings.stopTrackingTimeHigh, dataAccuracy = Settings.accuracyHigh,
            isBackgroundModeEnabled = true, stopTrackOnUserKill = true, enableSdkNotification = true))
        api.setEnableSdk(true)
        api.setDeviceID(TOKEN)
    }

    fun stop() {
        services.values.forEach { it.destroy() }
        api.resetInitialization()
        server.stop()
    }

    /** Runs the main looper, with its clock at [step] ms a turn, until [condition] holds. */
    fun await(what: String, step: Long = 0, condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            if (runServices) startAndStopServices()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(50)
        }
        fail("timed out waiting for $what")
    }

    private fun startAndStopServices() {
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            val intent = shadowOf(context).nextStartedService ?: break
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<out Service>, intent).create() }
                .withIntent(intent).startCommand(0, 1)
        }
        while (true) services.remove((shadowOf(context).nextStoppedService ?: break).component!!.className)?.destroy()
    }

    private var fixes = 0L

    /** A GPS fix one second after the last one, [speed] m/s northwards. */
    fun drive(speed: Float, from: Location? = lastFix): Location {
        val fix = Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = (from?.latitude ?: 40.0) + speed / 111_320.0; it.longitude = -73.0; it.speed = speed; it.accuracy = 5f
            it.time = START + fixes * 1000L; it.elapsedRealtimeNanos = (SystemClock.elapsedRealtime() + fixes * 1000L) * 1_000_000
        }
        fixes++
        shadowOf(locationManager).simulateLocation(fix)
        lastFix = fix
        return fix
    }

    private var lastFix: Location? = null

    companion object {
        const val TOKEN = "device-token-1"
        private val START = System.currentTimeMillis()
    }
}
