package com.dordalin.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dordalin.R
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.UpdateUser
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.CreateGuestUseCase
import com.dordalin.domain.usecase.UpdateUserUseCase
import com.dordalin.nextScreen
import com.dordalin.server.AppServer
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/** The start as Android runs it: App (the manifest's Application) has started Koin, then the launcher routes. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val koin = KoinContextHandler.get()

    @Before
    fun setUp() = com.dordalin.startFirebase()

    /** The backend stand-in, with a guest signed up through the app's own use case. */
    private fun <T> signedIn(block: suspend (AppServer) -> T): T = runBlocking {
        val server = AppServer().start()
        System.setProperty(AppServer.URL_PROPERTY, server.url)
        try {
            assertTrue(koin.get<CreateGuestUseCase>().execute("Ann") is RequestResult.Success<*>)
            block(server)
        } finally {
            server.stop()
            System.clearProperty(AppServer.URL_PROPERTY)
        }
    }

    @Test
    fun freshInstallShowsOnboardingThenAuth() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val onboarding = nextScreen()
        assertEquals(OnboardingActivity::class.java.name, onboarding.component?.className)
        assertTrue(splash.isFinishing) // back from the next screen leaves the app

        val slides = Robolectric.buildActivity(OnboardingActivity::class.java, onboarding).setup().get()
        repeat(3) { slides.findViewById<android.view.View>(R.id.startButton).performClick() }
        assertEquals(AuthActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(koin.get<IUiData>().onBoarding)
        assertTrue(slides.isFinishing)
    }

    @Test
    fun storedUserGoesToMain_withTheInviteLinkItWasOpenedWith() = signedIn {
        // Play services opens the app with the dynamic link's data; Branch's server is not there
        val link = android.net.Uri.parse("https://dordalin.app.link/join?code=123456&inviter_user_id=77")
        val opened = Intent(Intent.ACTION_VIEW).also {
            SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData(null, link.toString(), 0, 0L, null, null), it,
                "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        }
        Robolectric.buildActivity(SplashActivity::class.java, opened).setup()
        val next = nextScreen()
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(link, next.data)
    }

    @Test
    fun bottomNavigationSwitchesBetweenTheTabs() {
        val signedIn = com.dordalin.SignedIn()
        try {
            Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java, "com.dordalin.FacebookInitProvider")
            androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(app)
            koin.get<IUiData>().permissionRequest = true
            koin.get<IUiData>().addPlaceTooltip = false // seen: with no places it disables the tabs on the first visit
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val nav = main.findNavController(R.id.nav_controller)
            val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
            assertEquals(R.id.mapFragment, nav.currentDestination!!.id)
            for (tab in listOf(R.id.driveFragment, R.id.groupsFragment, R.id.placesFragment, R.id.settingsFragment, R.id.mapFragment)) {
                tabs.selectedItemId = tab
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(tab, nav.currentDestination!!.id)
                assertNull(nav.previousBackStackEntry) // a tab replaces the previous one
                assertEquals(View.VISIBLE, tabs.visibility)
            }
        } finally {
            signedIn.server.stop()
        }
    }

    @Test
    fun a401TheRefreshCannotMendClearsTheUserAndRestartsAtSplash() = signedIn { server ->
        val user = koin.get<ICurrentUserData>()
        server.state.revokeTokens(server.state.users.getValue(user.id!!))

        assertTrue(koin.get<UpdateUserUseCase>().execute(UpdateUser(name = "Ann B")) is RequestResult.Failure)
        assertNull(user.id)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** Play's update service is not on this host: its factory hands out the library's own fake. */
    @Implements(AppUpdateManagerFactory::class)
    class PlayUpdateService {
        companion object {
            lateinit var fake: FakeAppUpdateManager

            @JvmStatic @Implementation
            fun create(context: Context): AppUpdateManager = fake
        }
    }

    class Screen : AppUpdateActivity()

    @Test
    @Config(shadows = [PlayUpdateService::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
    fun aMinimumBuildAboveTheAppsForcesTheUpdate() {
        PlayUpdateService.fake = FakeAppUpdateManager(app).apply { setUpdateAvailable(700) }
        System.setProperty("firebase.remoteconfig.android_min_build_version", "700")
        try {
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
            val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(PlayUpdateService.fake.isImmediateFlowVisible)

            PlayUpdateService.fake.userRejectsUpdate()
            shadowOf(screen).callOnActivityResult(451, Activity.RESULT_CANCELED, null)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertFalse(shadowOf(dialog).isCancelable)
        } finally {
            System.clearProperty("firebase.remoteconfig.android_min_build_version")
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }
    }
}
