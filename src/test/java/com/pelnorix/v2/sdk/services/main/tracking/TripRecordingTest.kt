package com.pelnorix.v2.sdk.services.main.tracking

import android.os.SystemClock
import com.pelnorix.v2.sdk.SdkOnServer
import com.pelnorix.v2.sdk.SpeedViolation
import com.pelnorix.v2.sdk.SpeedViolationsListener
import com.pelnorix.v2.sdk.TrackingStateListener
import com.pelnorix.v2.sdk.model.database.Database
import com.pelnorix.v2.sdk.model.database.dao.TrackDao
import com.pelnorix.v2.sdk.model.database.dao.TrackEventsDao
import com.pelnorix.v2.sdk.model.database.dao.TrackSamplesDao
import com.pelnorix.v2.sdk.model.database.models.RangeSpeedDb
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.server.model.request.HeartbeatRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** TrackingApi.startTracking -> SdkService -> TrackService, with fixes fed through the location provider. */
@RunWith(RobolectricTestRunner::class)
class TripRecordingTest {
    private val sdk = SdkOnServer(runServices = true)
    private val api get() = sdk.api
    private val database get() = Database(sdk.context)

    @After
    fun tearDown() = sdk.stop()

    private fun samples() = TrackDao(database).select().singleOrNull()?.let { TrackSamplesDao(database).selectSamplesByTrackId(it.trackId).size }

    private fun startRecorder() {
        assertTrue(api.startTracking())
        sdk.await("the recorder") { TrackService::class.java.name in sdk.services }
    }

    @Test
    fun tripIsRecordedFromFedLocationsAndSentLive() {
        // the server's heartbeat answer turns real-time location on
        sdk.device.realTime = true
        sdk.device.logging = true
        api.getQueue().putQueueSaveNewHeartbeat("Regular", HeartbeatRequest(params = emptyList()))
        api.getQueue().putQueueSendHeartbeats(SdkOnServer.TOKEN)
        sdk.await("real-time location on") { SdkSettings(sdk.context).isRttEnabled }

        startRecorder()
        repeat(5) { sdk.drive(10f + 5 * it) } // 36 up to 108 km/h
        sdk.await("the samples") { samples() == 5 }
        sdk.await("the real-time location") { sdk.device.realTimeLocations.isNotEmpty() }
    }

    @Test
    fun stoppedTripIsUploadedAndTheListenerToldOfItsStartAndStop() {
        val states = mutableListOf<String>()
        api.registerCallback(object : TrackingStateListener {
            override fun onStartTracking() { states += "start" }
            override fun onStopTracking() { states += "stop" }
        })
        startRecorder()
        repeat(5) { sdk.drive(15f) }
        sdk.await("the samples") { samples() == 5 }
        // an event's speed range, stored with the track, goes with it once sent
        val trackId = TrackDao(database).select().single().trackId
        TrackEventsDao(database).createRangeSpeed(arrayOf(RangeSpeedDb(uniqueId = trackId.toLong(), type = "Brake", timeStart = 1.0)))

        api.stopTracking()
        sdk.await("the upload", step = 100) { sdk.device.trips.isNotEmpty() }
        assertEquals(5, sdk.device.trips.single().points.size)
        sdk.await("the sent track's rows deleted") { TrackEventsDao(database).selectRangeSpeedForTrackId(trackId, "Brake", 1.0).isEmpty() }
        assertEquals(listOf("start", "stop"), states)
    }

    @Test
    fun fixesAreRecordedAgainAfterFourMinutesWithoutOne() {
        startRecorder()
        val recorder = (sdk.services.getValue(TrackService::class.java.name).get() as TrackService).trackRecorderController!!
        recorder.lastKnownTime -= TimeUnit.MINUTES.toMillis(5)
        repeat(3) { sdk.drive(15f) }
        // the first fix after the gap is dropped, the next ones are recorded
        sdk.await("the samples") { samples() == 2 }
    }

    private val violations = mutableListOf<SpeedViolation>()

    private fun speedLimit(kmh: Float, timeoutMs: Long) = api.registerSpeedViolations(kmh, timeoutMs, object : SpeedViolationsListener {
        override fun onSpeedViolation(violation: SpeedViolation) { violations += violation }
    })

    @Test
    fun speedingOverTheLimitForItsTimeoutIsReported() {
        speedLimit(90f, 2000L)
        startRecorder()
        sdk.drive(30f) // 108 km/h
        sdk.await("the violation", step = 500) { violations.isNotEmpty() }
        assertEquals(108f, violations.single().yourSpeed, 0.1f)
        assertEquals(90f, violations.single().speedLimit)
    }

    @Test
    fun speedingShorterThanTheTimeoutIsNotReportedButTwentyOverTheLimitIsAtOnce() {
        speedLimit(90f, 5000L)
        startRecorder()
        val start = SystemClock.uptimeMillis()
        sdk.drive(30f) // 108 km/h
        sdk.drive(20f) // 72 km/h, before the timeout
        sdk.await("the samples") { samples() == 2 }
        Thread.sleep(200)
        sdk.await("the timeout to pass", step = 1000) { SystemClock.uptimeMillis() > start + 8000 }
        assertTrue(violations.isEmpty())

        sdk.drive(31f) // 111.6 km/h
        sdk.await("the violation") { violations.isNotEmpty() }
        assertEquals(111.6f, violations.single().yourSpeed, 0.1f)
    }
}
