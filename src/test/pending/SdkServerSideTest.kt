package com.pelnorix.v2.sdk.server

import android.Manifest
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dordalin.server.AppServer
import com.dordalin.server.SdkDevice
import com.dordalin.server.sdk
import com.pelnorix.v2.sdk.Settings
import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.dao.TrackDao
import com.pelnorix.v2.sdk.model.database.dao.TrackSamplesDao
import com.pelnorix.v2.sdk.model.database.models.Track
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.model.database.tables.TrackTable
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.StatisticPeriod
import com.pelnorix.v2.sdk.server.model.request.HeartbeatRequest
import com.pelnorix.v2.sdk.server.rest.api.ApiProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkServerSideTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val api get() = TrackingApi.getInstance()
    private lateinit var server: AppServer
    private lateinit var device: SdkDevice

    @Before
    fun setUp() {
        server = AppServer().start()
        System.setProperty(ApiProvider.SERVER_PROPERTY, server.url + "/")
        server.state.newUser("Driver", false).apply { driveProtectionToken = TOKEN; driveProtection = true }
        device = server.state.sdk.devices.getOrPut(TOKEN) { SdkDevice(TOKEN) }
        // no app start-up initializer under Robolectric; the first test's instance serves the rest
        runCatching { WorkManager.initialize(context, Configuration.Builder().setExecutor { it.run() }.build()) }
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        api.initialize(context, Settings(Settings.stopTrackingTimeHigh, Settings.accuracyHigh, true, false, false))
        api.setEnableSdk(true)
        api.setDeviceID(TOKEN)
    }

    @After
    fun tearDown() {
        api.resetInitialization()
        server.stop()
    }

    private fun await(what: String, condition: () -> Boolean) {
        repeat(200) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        fail("timed out waiting for $what")
    }

    /** A stopped trip of 10 samples, one a second, speeding up from 50 to 140 km/h. */
    private fun recordTrip(trackId: Int = 1) {
        val database = Database(context)
        val start = System.currentTimeMillis() / 1000 - 60
        TrackDao(database).insert(Track(trackId = trackId, state = TrackTable.STATE.STOPPED.value, startDate = start * 1000,
            startReason = "Auto", stopReason = "Auto"))
        repeat(10) { i ->
            TrackSamplesDao(database).insertSample(TrackSample().apply {
                uniqueId = trackId.toLong(); number = i.toLong(); tickTimestamp = start + i; timestamp = start + i
                latitude = 40.0 + i * 0.001; longitude = -73.0; speedKmh = 50.0 + 10 * i; accuracy = 5f
            })
        }
    }

    @Test
    fun recordedTripIsUploadedAndStored() {
        recordTrip()
        api.getQueue().putQueueSendTracks()

        await("the upload") { device.trips.size == 1 }
        assertEquals(10, device.trips[0].points.size)
        assertEquals(1, server.state.users.values.single().tracks.size)
    }

    @Test
    fun heartbeatAnswerSwitchesLoggingAndRealTime() {
        device.logging = true
        device.realTime = true
        api.getQueue().putQueueSaveNewHeartbeat("Regular", HeartbeatRequest(params = emptyList()))
        api.getQueue().putQueueSendHeartbeats(TOKEN)

        await("the heartbeat") { device.heartbeats.size == 1 }
        val settings = SdkSettings(context)
        await("the switches") { settings.isLoggingEnable && settings.isRttEnabled }
        assertTrue(settings.isTrackingEnable)
    }

    @Test
    fun tripsAndStatisticsComeFromUploadedTrips() {
        recordTrip()
        api.getQueue().putQueueSendTracks()
        await("the upload") { device.trips.size == 1 }

        val trip = api.getTracks(com.pelnorix.v2.sdk.server.model.Locale.EN, offset = 0, limit = 10).single()
        assertEquals(device.trips[0].token, trip.trackId)
        val details = api.getTrackDetails(trip.trackId!!, com.pelnorix.v2.sdk.server.model.Locale.EN)
        assertEquals(10, details.points!!.size)
        assertEquals(140, api.getSpeedDetailStatistics(StatisticPeriod.ALL_TIME).maximumSpeed)
        assertTrue(api.getMileageDetailsStatistics(StatisticPeriod.WEEK).mileageSummary > 0.9f)
    }

    companion object {
        private const val TOKEN = "device-token-1"
    }
}
