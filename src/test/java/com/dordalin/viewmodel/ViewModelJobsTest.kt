package com.dordalin.viewmodel

import android.app.Application
import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.server.AppServer
import com.dordalin.server.Sample
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import com.dordalin.await
import com.dordalin.startFirebase
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** View-model jobs whose screens no test drives yet, from App's Koin, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ViewModelJobsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val server = AppServer().start().also { System.setProperty(AppServer.URL_PROPERTY, it.url) }
    private val koin get() = KoinContextHandler.get()
    init { startFirebase() }

    @After
    fun tearDown() = server.stop()

    private fun guest(name: String): CreateGuestViewModel = koin.get<CreateGuestViewModel>().apply {
        this.name.value = name
        createGuest()
        await<Boolean> { authFinish.value?.takeIf { it } ?: error.value?.let { throw AssertionError(it) } }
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
        val bob = server.state.newUser("Bob", true)
        val circle = server.state.circlesOf(bob).single()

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
        vm.dateSelected((start - day) * 1000, (start + 2 * day) * 1000)
        vm.userSelected(User(id = id, isDriveProtectionEnabled = true))
        val perDay = await { vm.detailedStats().value?.takeIf { it.isNotEmpty() } }

        assertEquals(2, perDay.size)
        val drives = vm.stats().value!!
        assertEquals(3, drives.size)
        assertEquals(drives.filter { it.startedAt < start + day }.sumOf { it.counts.deceleration }, perDay[0].counts.deceleration)
        assertEquals(drives.sumOf { it.counts.deceleration }, vm.counts().value!!.deceleration)
        assertEquals(90, vm.counts().value!!.topSpeed)
    }
}
