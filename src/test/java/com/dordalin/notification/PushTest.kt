package com.dordalin.notification

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.dordalin.R
import com.dordalin.SignedIn
import com.dordalin.await
import com.dordalin.io
import com.dordalin.datalayer.database.AppDatabase
import com.dordalin.server.Place
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pushes as Firebase hands them to FcmService, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val signedIn = SignedIn()
    private val service = Robolectric.buildService(FcmService::class.java).create().get()
    private val db get() = signedIn.koin.get<AppDatabase>()

    @After
    fun tearDown() = signedIn.server.stop()

    private fun push(vararg fields: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(Bundle().apply { fields.forEach { (k, v) -> putString(k, v) } }))

    @Test
    fun aNotificationIsShownAndItsTapCarriesTheAction() {
        push(
            "gcm.n.e" to "1", "gcm.n.title" to "Ann", "gcm.n.body_loc_key" to "set_location",
            "gcm.n.click_action" to "BATTERY_NOTIFICATION", "payloads" to """{"userId":7}"""
        )
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals(app.getString(R.string.push_notifications_channel), notification.channelId)
        assertEquals("Ann", shadowOf(notification).contentTitle)
        assertEquals(app.getString(R.string.set_location), shadowOf(notification).contentText)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("BATTERY_NOTIFICATION", tap.action)
        assertEquals("""{"userId":7}""", tap.getStringExtra("payloads"))
    }

    @Test
    fun placePushRefreshesRoom() {
        val server = signedIn.server.state
        val circle = server.circlesOf(server.users.getValue(signedIn.user.id)).single()
        server.places[900] = Place(900, signedIn.user.id).apply { name = "School"; lat = 50.0; lon = 14.0; radius = 100; circles += circle.id }
        push("type" to "added-place")
        assertEquals("School", await { io { db.placeDao().selectById(900) } }.name)
    }

    @Test
    fun joinedAndLeftCirclePushesRefreshTheMembers() {
        val server = signedIn.server.state
        val circle = server.circlesOf(server.users.getValue(signedIn.user.id)).single()
        val bob = server.newUser("Bob", false).also { circle.users += it.id }
        push("type" to "user-joined-circle")
        assertEquals("Bob", await { io { db.userDao().select(bob.id) } }.name)
        server.leave(circle, bob)
        push("type" to "user-left-circle")
        await { Unit.takeIf { io { db.userDao().select(bob.id) } == null } }
    }

    @Test
    fun uploadLogsPushUploadsTheLogFile() {
        val bucket = File(app.cacheDir, "bucket").also { System.setProperty("firebase.storage.dir", it.path) }
        push("type" to "upload_logs")
        val uploaded = File(bucket, signedIn.user.id.toString()).listFiles()!!.single()
        assertTrue(uploaded.name.endsWith(".log"))
        assertTrue(uploaded.readText().contains("upload_logs"))
    }
}
