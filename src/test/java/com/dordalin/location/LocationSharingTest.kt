package com.dordalin.location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.dordalin.SignedIn
import com.dordalin.await
import com.dordalin.io
import com.dordalin.datalayer.database.dao.LocationDao
import com.dordalin.datalayer.database.model.LocationEntity
import com.dordalin.domain.storage.ILastUserLocation
import com.dordalin.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetwork

/** LocationService fed through Android's LocationManager (the fused provider's stand-in reads it), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LocationSharingTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val signedIn = SignedIn()
    private val server get() = signedIn.server
    private val sent get() = server.state.users.getValue(signedIn.user.id).locations
    private val workManager = WorkManager.getInstance(app.also {
        WorkManagerTestInitHelper.initializeTestWorkManager(it, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    })
    private lateinit var service: ServiceController<LocationService>
    private var clock = System.currentTimeMillis()
    private var elapsed = SystemClock.elapsedRealtimeNanos()
    private val dao get() = signedIn.koin.get<LocationDao>()

    private fun unsent() = io { dao.selectAllByDescending() }

    private fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        service = Robolectric.buildService(LocationService::class.java).create().startCommand(0, 1)
    }

    @After
    fun tearDown() {
        if (::service.isInitialized) service.destroy()
        server.stop()
    }

    /** A GPS fix [north] metres north of the start point, [minutes] after the previous one. */
    private fun fix(north: Double, accuracy: Float = 10f, minutes: Int = 1) {
        clock += minutes * 60_000L
        elapsed += minutes * 60_000_000_000L
        val location = android.location.Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.0 + north / 111_195.0
            longitude = 14.0
            this.accuracy = accuracy
            time = clock
            elapsedRealtimeNanos = elapsed
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
    }

    private fun awaitSent(count: Int) = await { sent.takeIf { it.size >= count } }.also {
        Thread.sleep(200)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(count, sent.size)
    }

    private fun stopWork() = await { workManager.getWorkInfosForUniqueWork("stop detection work").get().singleOrNull() }

    @Test
    fun sharesAccurateFixesThatMovedEnough() {
        start()
        assertNotNull(shadowOf(service.get()).lastForegroundNotification)
        fix(0.0)
        awaitSent(1)
        fix(30.0)           // less than 75 m: not sent
        fix(500.0, 400f)    // inaccurate: not sent
        fix(120.0)
        awaitSent(2)
        assertEquals(listOf(0, 120), sent.map { Math.round((it.lat - 50.0) * 111_195.0).toInt() })
        assertEquals(WorkInfo.State.ENQUEUED, stopWork().state)
    }

    @Test
    fun stopIsDetectedAndPointsNearItAreHeldBackUntilTheUserLeaves() {
        start()
        fix(0.0)
        awaitSent(1)
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(stopWork().id)
        awaitSent(2)
        assertEquals(10, sent[1].type)
        assertEquals(10, signedIn.koin.get<ILastUserLocation>().type)

        fix(100.0)          // near the stop: buffered
        fix(200.0)
        Thread.sleep(300)
        assertEquals(2, sent.size)
        fix(400.0)          // left the stop: the buffer goes first
        awaitSent(5)
        assertEquals(listOf(100, 200, 400), sent.drop(2).map { Math.round((it.lat - 50.0) * 111_195.0).toInt() })
    }

    @Test
    fun aFailedSendIsKeptAndTheWorkerResendsIt() {
        val port = server.url.substringAfterLast(':').toInt()
        start()
        server.stop()
        fix(0.0)
        val kept = await { unsent().singleOrNull() }
        assertTrue(sent.isEmpty())

        val restarted = AppServer(server.state).start(port)
        runBlocking { TestListenableWorkerBuilder<ProcessUnsentLocationWorker>(app).build().doWork() }
        restarted.stop()
        assertEquals(kept.at.toLong(), sent.single().at)
        assertTrue(unsent().isEmpty())
    }

    @Test
    fun keptLocationsAreResentWhenTheNetworkComesBack() {
        io { dao.insert(LocationEntity(50.0, 14.0, (System.currentTimeMillis() / 1000).toInt(), 0)) }
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        awaitSent(1)
        assertTrue(unsent().isEmpty())
    }

    @Test
    fun resendingStopsAtTheFirstRefusedLocation() {
        val now = (System.currentTimeMillis() / 1000).toInt()
        io { dao.insert(LocationEntity(50.0, 14.0, now - 60, 0), LocationEntity(95.0, 14.0, now, 0)) }
        runBlocking { TestListenableWorkerBuilder<ProcessUnsentLocationWorker>(app).build().doWork() }
        assertTrue(sent.isEmpty())
        assertEquals(2, unsent().size)
    }
}
