package com.dordalin.viewmodel

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import com.dordalin.di.databaseModule
import com.dordalin.di.gatewayModule
import com.dordalin.di.helpersModule
import com.dordalin.di.modeModule
import com.dordalin.di.networkModule
import com.dordalin.di.storageModule
import com.dordalin.di.useCaseModule
import com.dordalin.di.viewModelModule
import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.server.AppServer
import com.dordalin.server.Sample
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewModelJobsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var server: AppServer
    private val koin get() = GlobalContext.get().koin

    @Before
    fun setUp() {
        server = AppServer().start()
        System.setProperty(AppServer.URL_PROPERTY, server.url)
        stopKoin()
        startKoin {
            androidContext(app)
            modules(databaseModule, gatewayModule, helpersModule, modeModule, networkModule, storageModule, useCaseModule, viewModelModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /** Runs the main looper until [value] gives non-null (the view models' requests run on IO). */
    private fun <T> await(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun guest(name: String): CreateGuestViewModel = koin.get<CreateGuestViewModel>().apply {
        this.name.value = name
        createGuest()
        await { authFinish.value?.takeIf { it } }
    }

    private fun serverString(key: String) = app.getString(app.resources.getIdentifier(key, "string", app.packageName))

    @Test
    fun guestIsRegisteredAndAuthFinishes() {
        guest("Ann")
        val id = koin.get<ICurrentUserData>().id!!
        val user = server.state.users.getValue(id)
        assertEquals("Ann", user.name)
        assertTrue(user.hasBeenInitialized)
    }

    @Test
    fun joinsCircleByCodeAndWrongCodeShowsServersError() {
        guest("Ann")
        val me = koin.get<ICurrentUserData>().id!!
        val circle = server.state.circles.values.first { it.creatorId == server.state.newUser("Bob", true).id }

        val vm = koin.get<JoinGroupViewModel>()
        vm.code.value = "000 000"
        vm.join()
        assertEquals(serverString("error.invalid_join_code"), await { vm.error.value?.takeIf { it.isNotEmpty() } })

        vm.code.value = circle.joinCode.toString()
        vm.join()
        await { vm.complete.value }
        assertTrue(me in circle.users)
    }

    @Test
    fun driveStatsAreSummedPerDay() {
        guest("Ann")
        val id = koin.get<ICurrentUserData>().id!!
        val user = server.state.users.getValue(id)
        val day = 86400L
        val start = System.currentTimeMillis() / 1000 - 3 * day
        // two drives on one day, one on the next, each 10 fixes 10 s apart at 90 km/h with a harsh stop at the end
        fun drive(at: Long) = (0..10).map { Sample(50.0 + it * 0.00225, 14.0, at + it * 10, speed = if (it == 10) 0.0 else 90.0) }
        listOf(start, start + 3600, start + day).forEach { server.state.recordTrack(user, drive(it)) }

        val vm = koin.get<DriveViewModel>()
        vm.userSelected(User(id = id, isDriveProtectionEnabled = true))
        vm.dateSelected((start - day) * 1000, (start + 2 * day) * 1000)
        val perDay = await { vm.detailedStats().value?.takeIf { it.isNotEmpty() } }

        assertEquals(2, perDay.size)
        val drives = vm.stats().value!!
        assertEquals(3, drives.size)
        assertEquals(drives.filter { it.startedAt < start + day }.sumOf { it.counts.deceleration }, perDay[0].counts.deceleration)
        assertEquals(drives.sumOf { it.counts.deceleration }, vm.counts().value!!.deceleration)
        assertEquals(90, vm.counts().value!!.topSpeed)
    }

    @Test
    fun settingsAreStoredAndReadBack() {
        val vm = koin.get<SettingsViewModel>()
        vm.setMapMode(2)
        vm.setDistanceUnits(IUserSettings.DISTANCE_UNIT_KILOMETERS)
        vm.setUiMode(AppCompatDelegate.MODE_NIGHT_YES)

        val settings = koin.get<IUserSettings>()
        assertEquals(2, settings.mapMode)
        assertEquals(IUserSettings.DISTANCE_UNIT_KILOMETERS, settings.distanceUnits)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, settings.uiMode)
        assertEquals(2, koin.get<SettingsViewModel>().mapMode.value)
    }
}
