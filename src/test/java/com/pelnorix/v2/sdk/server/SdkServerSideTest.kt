package com.pelnorix.v2.sdk.server

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.pelnorix.logging.sdkamazonaws.services.s3.AmazonS3Client
import com.pelnorix.v2.sdk.SdkOnServer
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.dao.TrackDao
import com.pelnorix.v2.sdk.model.database.dao.TrackSamplesDao
import com.pelnorix.v2.sdk.model.database.models.Track
import com.pelnorix.v2.sdk.model.database.models.TrackSample
import com.pelnorix.v2.sdk.model.database.tables.TrackTable
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.Locale
import com.pelnorix.v2.sdk.server.model.StatisticPeriod
import com.pelnorix.v2.sdk.server.model.request.HeartbeatRequest
import com.pelnorix.v2.sdk.server.model.sdk.TrackTag
import com.pelnorix.v2.sdk.services.receivers.BootReceiver
import com.pelnorix.v2.sdk.sync.workers.SendTracksWorker
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkServerSideTest {
    @get:Rule val folder = TemporaryFolder()
    private val sdk = SdkOnServer()
    private val context get() = sdk.context
    private val api get() = sdk.api
    private val server get() = sdk.server
    private val device get() = sdk.device

    @Before
    fun setUp() {
        System.setProperty(AmazonS3Client.DIR_PROPERTY, folder.root.path)
    }

    @After
    fun tearDown() = sdk.stop()

    private fun await(what: String, condition: () -> Boolean) = sdk.await(what, condition = condition)

    /** A stopped trip of 10 samples, one a second, speeding up from 50 to 140 km/h over 1 km. */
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

    private fun upload() {
        recordTrip()
        api.getQueue().putQueueSendTracks()
        // marked sent once the server has stored it
        await("the upload") { TrackDao(Database(context)).select().single().state == TrackTable.STATE.SENT.value }
    }

    @Test
    fun recordedTripIsUploadedAndStored() {
        upload()
        assertEquals(10, device.trips.single().points.size)
        assertEquals(1, server.state.users.values.single().tracks.size)
    }

    @Test
    fun offlineUploadIsDeferredToTheWorkerUntilTheNetworkIsBack() {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val wifi = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        recordTrip()
        api.getQueue().putQueueSendTracks()
        val work = WorkManager.getInstance(context)
        await("the deferred upload") { work.getWorkInfosForUniqueWork(SendTracksWorker.TAG).get().any { it.state == WorkInfo.State.ENQUEUED } }
        val deferred = work.getWorkInfosForUniqueWork(SendTracksWorker.TAG).get().single()
        assertTrue(device.trips.isEmpty())

        shadowOf(cm).setActiveNetworkInfo(wifi)
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(deferred.id)
        await("the upload") { device.trips.size == 1 }
    }

    @Test
    fun afterABootTheSdkStartsAgainFromItsSavedSettingsAndSendsTheTripLeftUnsent() {
        recordTrip()
        api.resetInitialization() // a new process
        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(api.isInitialized())
        assertTrue(api.isSdkEnabled())
        await("the upload") { device.trips.size == 1 }
    }

    @Test
    fun heartbeatAnswerSwitchesLoggingAndRealTime() {
        device.logging = true
        device.realTime = true
        api.getQueue().putQueueSaveNewHeartbeat("Regular", HeartbeatRequest(params = emptyList()))
        api.getQueue().putQueueSendHeartbeats(SdkOnServer.TOKEN)

        await("the heartbeat") { device.heartbeats.isNotEmpty() } // the SDK may send its own too
        val settings = SdkSettings(context)
        await("the switches") { settings.isLoggingEnable && settings.isRttEnabled }
        assertTrue(settings.isTrackingEnable)
    }

    @Test
    fun tripsTagsOriginsAndStatisticsComeFromUploadedTrips() {
        upload()
        val trip = api.getTracks(Locale.EN, offset = 0, limit = 10).single()
        assertEquals(device.trips[0].token, trip.trackId)
        assertEquals(10, api.getTrackDetails(trip.trackId!!, Locale.EN).points!!.size)

        api.addTrackTags(trip.trackId!!, arrayOf(TrackTag("work")))
        assertEquals("work", api.getTrackTags(trip.trackId!!).single().tag)
        assertEquals(8, api.getTrackOriginDict(Locale.EN).size)
        assertTrue(api.changeTrackOrigin(trip.trackId!!, "Passenger"))
        assertEquals("Passenger", api.getTracks(Locale.EN, offset = 0, limit = 10).single().originalCode)

        // 5 of its 9 segments are over the 90 km/h limit
        assertEquals(44, api.getMainStatistics("work").speedLevel)
        assertEquals(100, api.getDrivingDetailsStatistics(StatisticPeriod.DAY).drivingRating)
        assertEquals(140, api.getSpeedDetailStatistics(StatisticPeriod.ALL_TIME).maximumSpeed)
        assertEquals(1.0f, api.getMileageDetailsStatistics(StatisticPeriod.WEEK).mileageSummary, 0.05f)
        assertEquals(100, api.getPhoneDetailStatistics(StatisticPeriod.TWO_WEEKS).rating)
        assertEquals(9 / 3600.0, api.getDrivingTimeDetailsStatistics(StatisticPeriod.DAY).totalDriveTimeHours, 1e-4)
    }

    @Test
    fun clearingTheDeviceIdUploadsTheLogs() {
        val logs = File(folder.root, "example-log-bucket/Logs/Android/${SdkOnServer.TOKEN}")
        val idle = CountDownLatch(1)
        Handler(api.getQueue().looper).post { idle.countDown() }
        idle.await()
        val before = logs.list().orEmpty().toSet()
        Thread.sleep(1100) // log files are named to the second

        api.clearDeviceID()
        await("the log upload") { logs.list().orEmpty().any { it !in before && it.endsWith(".zip") } }
        val zip = logs.listFiles()!!.first { it.name !in before }
        assertTrue(ZipFile(zip).use { z -> z.entries().toList().any { it.name.endsWith(".txt") } })
    }

}
