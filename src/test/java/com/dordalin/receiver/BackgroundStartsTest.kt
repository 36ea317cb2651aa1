package com.dordalin.receiver

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.dordalin.SignedIn
import com.dordalin.await
import com.dordalin.location.LocationService
import com.dordalin.location.LocationServiceRestartWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What starts the location service without a screen, and the battery report. */
@RunWith(RobolectricTestRunner::class)
class BackgroundStartsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val signedIn = SignedIn()

    @After
    fun tearDown() = signedIn.server.stop()

    @Test
    fun bootStartsTheLocationService() {
        BootCompleteReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    fun restartWorkerStopsAndStartsTheLocationService() {
        TestListenableWorkerBuilder<LocationServiceRestartWorker>(app).build().startWork().get()
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        assertEquals(LocationService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    fun batteryLevelIsReportedWhenItChanges() {
        val user = signedIn.server.state.users.getValue(signedIn.user.id)
        fun battery(level: Int) = BatteryLevelReceiver().onReceive(app, Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level))
        battery(57)
        await { user.batteryLevel }
        user.batteryLevel = null
        battery(57)
        Thread.sleep(300)
        await { Unit }
        assertNull(user.batteryLevel)
        battery(56)
        assertEquals(56, await { user.batteryLevel })
    }
}
