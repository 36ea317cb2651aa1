package com.dordalin.ui.fragments

import android.Manifest
import android.accounts.Account
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.PlayStore
import com.dordalin.R
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.di.databaseModule
import com.dordalin.di.gatewayModule
import com.dordalin.di.modeModule
import com.dordalin.di.networkModule
import com.dordalin.di.storageModule
import com.dordalin.di.useCaseModule
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.domain.usecase.CreateGuestUseCase
import com.dordalin.helpers.GoogleAuthHelper
import com.dordalin.helpers.PhoneNumberHelper
import com.dordalin.viewmodel.CreateGuestViewModel
import com.dordalin.viewmodel.EnterCodeViewModel
import com.dordalin.viewmodel.EnterPhoneViewModel
import com.dordalin.viewmodel.LoginViewModel
import com.dordalin.viewmodel.PermissionsFragmentViewModel
import com.dordalin.location.LocationService
import com.dordalin.server.AppServer
import com.dordalin.ui.activities.AuthActivity
import com.dordalin.ui.activities.MainActivity
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The auth screens hosted in AuthActivity, through the app's Koin modules, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthScreensTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val koin get() = KoinContextHandler.get()
    private val server = AppServer().start()
    private lateinit var activity: AuthActivity

    @Before
    fun setUp() {
        System.setProperty(AppServer.URL_PROPERTY, server.url)
        com.dordalin.startFirebase()
        activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        server.stop()
        PlayStore.reset()
        GoogleAuthUtil.tokens.clear()
    }

    private val nav get() = activity.findNavController(R.id.auth_nav_host)
    private val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.auth_nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)
    private fun click(id: Int) = view<View>(id).performClick().also { idle() }
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text).also { idle() }

    /** Runs the main looper until [value] gives non-null (requests run on IO threads). */
    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun mainActivityStarted() =
        await { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }

    private fun errorShown() = await { ShadowAlertDialog.getLatestAlertDialog()?.findViewById<TextView>(R.id.errorMessage)?.text?.toString() }

    private fun user() = server.state.users.getValue(koin.get<ICurrentUserData>().id!!)

    /** The first display hops once to the paywall; leaving it shows the sign-up. */
    private fun toSignUp() {
        assertEquals(R.id.paywallFragment, nav.currentDestination!!.id)
        click(R.id.continueWithLimited)
        assertEquals(R.id.createGuestFragment, nav.currentDestination!!.id)
    }

    @Test
    fun unpaidPaywallShowsThePlanAndSendsNoReceipt() {
        assertEquals(R.id.paywallFragment, nav.currentDestination!!.id)
        assertTrue(await { view<TextView>(R.id.price).text.takeIf { it.isNotEmpty() } }.contains("$29.99"))
        click(R.id.restore)
        assertEquals(app.getString(R.string.nothing_to_restore), await { ShadowToast.getTextOfLatestToast() })
        click(R.id.termsOfUse)
        assertEquals(R.id.webViewFragment, nav.currentDestination!!.id)
        assertTrue(server.state.users.values.all { it.receipts.isEmpty() })
    }

    private fun signedInWithMainGraph(start: Int) {
        runBlocking { koin.get<CreateGuestUseCase>().execute("Ann") }
        nav.graph = nav.navInflater.inflate(R.navigation.activity_main_navigation).apply { setStartDestination(start) }
        idle()
    }

    @Test
    fun purchaseIsSentToTheServerAndAcknowledged() {
        signedInWithMainGraph(R.id.paywall)
        await { view<View>(R.id.monthPlan).tag }
        click(R.id.subscribeButton)
        server.state.receiptVerifier = { _, _ -> true }
        val purchase = PlayStore.purchase(app.getString(R.string.month_sku))
        await { purchase.isAcknowledged.takeIf { it } }
        assertEquals(listOf(purchase.sku to purchase.purchaseToken), user().receipts)
        assertTrue(user().paid)
    }

    @Test
    fun purchaseRefusedByTheServerIsNotAcknowledged() {
        signedInWithMainGraph(R.id.paywall)
        await { view<View>(R.id.monthPlan).tag }
        click(R.id.subscribeButton)
        val purchase = PlayStore.purchase(app.getString(R.string.month_sku))
        await { user().receipts.takeIf { it.isNotEmpty() } }
        idle()
        assertFalse(purchase.isAcknowledged)
        assertFalse(user().paid)
    }

}
