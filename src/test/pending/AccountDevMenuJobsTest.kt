package com.dordalin.viewmodel

import android.os.Looper
import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.di.databaseModule
import com.dordalin.di.gatewayModule
import com.dordalin.di.modeModule
import com.dordalin.di.networkModule
import com.dordalin.di.storageModule
import com.dordalin.di.useCaseModule
import androidx.fragment.app.FragmentActivity
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.domain.model.response.User
import com.dordalin.ui.fragments.DevMenuFragment
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.CreateGuestUseCase
import com.dordalin.server.AppServer
import com.pelnorix.v2.sdk.Settings
import com.pelnorix.v2.sdk.TrackingApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** AccountViewModel and DevMenuFragment with the use cases and gateways of the app's Koin modules, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountDevMenuJobsTest {
    private val server = AppServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val koin = run {
        System.setProperty(AppServer.URL_PROPERTY, server.url)
        stopKoin()
        startKoin { androidContext(app); modules(databaseModule, gatewayModule, modeModule, networkModule, storageModule, useCaseModule) }
        GlobalContext.get().koin
    }
    private val user: ICurrentUserData = koin.get()
    init { TrackingApi.getInstance().initialize(app, Settings(stoppedMovementInterval = Settings.stopTrackingTimeHigh, dataAccuracy = Settings.accuracyHigh,
        isBackgroundModeEnabled = true, stopTrackOnUserKill = true, enableSdkNotification = true)) }
    private val id = runBlocking { koin.get<CreateGuestUseCase>().execute("Ann"); user.id!! }
    private val vm = koin.run {
        AccountViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            AnalyticsLogger(), get(), get(), get(), app)
    }

    @After
    fun tearDown() { stopKoin(); server.stop(); TrackingApi.getInstance().resetInitialization() }

    private fun <T> await(value: () -> T?): T {
        repeat(300) { shadowOf(Looper.getMainLooper()).idle(); value()?.let { return it }; Thread.sleep(20) }
        error("timed out")
    }

    private fun userNamed(name: String): User = await { vm.user.value?.takeIf { it.name == name } }

    @Test
    fun renamesAndPicksAPresetAvatar() {
        userNamed("Ann")
        vm.updateName("Ann B")
        userNamed("Ann B")
        vm.updateAvatar(3)
        assertEquals(3, await { vm.user.value?.avatarId?.takeIf { it == 3 } })
        assertEquals("Ann B" to 3, server.state.users.getValue(id).let { it.name to it.avatarId })
    }

    @Test
    fun logsOutAndClearsTheUser() {
        vm.logOut()
        assertEquals(true, await { vm.completeLogOut.value })
        assertNull(user.id)
        assertTrue(id in server.state.users)
    }

    @Test
    fun deletesTheAccount() {
        vm.deleteUser()
        assertEquals(true, await { vm.completeLogOut.value })
        assertNull(user.id)
        assertFalse(id in server.state.users)
    }

    @Test
    fun devMenuBreaksTokensAndClearsUiFlags() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = DevMenuFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.binding.breakTokens.performClick()
        assertEquals("gasdbgsd" to "gnsaal", user.accessToken to user.refreshToken)
        val ui: IUiData = koin.get()
        ui.showDriverSafetyTooltip = false
        fragment.binding.clearUiData.performClick()
        assertTrue(ui.showDriverSafetyTooltip)
        fragment.binding.clearUserData.performClick()
        assertNull(user.accessToken)
    }
}
