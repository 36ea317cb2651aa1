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
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.CreateGuestUseCase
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
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        com.dordalin.startFirebase() // and Facebook's, the other start-up provider Robolectric doesn't create
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java, "com.dordalin.FacebookInitProvider")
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

    private fun errorShown() = await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.errorMessage)?.text?.toString() }

    private fun user() = server.state.users.getValue(koin.get<ICurrentUserData>().id!!)

    /** The first display hops once to the paywall; leaving it shows the sign-up. */
    private fun toSignUp() {
        assertEquals(R.id.paywallFragment, nav.currentDestination!!.id)
        click(R.id.continueWithLimited)
        assertEquals(R.id.createGuestFragment, nav.currentDestination!!.id)
    }

    @Test
    fun guestSignsUpAndMainStarts() {
        toSignUp()
        type(R.id.userNameInput, "Ann")
        click(R.id.createGuestButton)
        mainActivityStarted()
        assertEquals("Ann", user().name)
        assertTrue(user().hasBeenInitialized)
    }

    @Test
    fun facebookLoginSendsTheSdksToken() {
        toSignUp()
        click(R.id.haveAccountLayout)
        click(R.id.signupByFacebook)
        // the Facebook login screen was opened; its success sets the current token, as here
        AccessToken.setCurrentAccessToken(
            AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-user", null, null, null, null, null, null, null)
        )
        mainActivityStarted()
        assertEquals("fb-token", user().logins["facebook"])
        assertTrue(user().hasBeenInitialized)
    }

    @Test
    fun googleLoginSendsTheAccountsToken() {
        toSignUp()
        click(R.id.haveAccountLayout)
        click(R.id.signupByGoogle)
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // Google's sign-in screen answers with the account; Play services give its token
        GoogleAuthUtil.tokens["ann@example.com"] = "google-token"
        val account = GoogleSignInAccount.fromAccount(Account("ann@example.com", GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE))
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        mainActivityStarted()
        assertEquals("google-token", user().logins["google"])
    }

    private fun enterPhone() {
        toSignUp()
        click(R.id.haveAccountLayout)
        click(R.id.signupByPhone)
        click(R.id.flag)
        assertEquals(R.id.countriesFragment, nav.currentDestination!!.id)
        val list = view<RecyclerView>(R.id.countriesList)
        view<androidx.appcompat.widget.SearchView>(R.id.country_search).setQuery("Germany", false)
        await { list.adapter!!.itemCount.takeIf { it == 1 } }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(R.id.enterPhoneFragment, nav.currentDestination!!.id)
        assertEquals("+49", view<EditText>(R.id.editTextPhone).text.toString().trim())
        type(R.id.editTextPhone, "+49 30 123456")
        click(R.id.next)
        await { nav.currentDestination?.id?.takeIf { it == R.id.enterCodeFragment } }
    }

    @Test
    fun phoneLoginWithTheSmsCode() {
        enterPhone()
        type(R.id.editTextCode, server.state.smsCode("+4930123456")!!)
        mainActivityStarted()
        assertEquals("+4930123456", user().logins["phone"])
    }

    @Test
    fun wrongSmsCodeShowsTheServersMessage() {
        enterPhone()
        val code = server.state.smsCode("+4930123456")!!
        type(R.id.editTextCode, if (code == "000000") "111111" else "000000")
        assertEquals(app.getString(R.string.error_invalid_code), errorShown())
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

    @Test
    fun permissionsGrantedThenAdditionalPermissions() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        signedInWithMainGraph(R.id.permissionsFragment)
        assertEquals("Ann, allow all permissions", await { view<TextView>(R.id.title).text.toString().takeIf { it.startsWith("Ann") } })
        click(R.id.enableLocation)
        assertEquals(R.id.locationPermissionFragment, nav.currentDestination!!.id)
        click(R.id.enableLocation)
        click(R.id.continueButton)
        assertEquals(R.id.permissionsFragment, nav.currentDestination!!.id)
        assertEquals(LocationService::class.java.name, await { shadowOf(app).nextStartedService }.component!!.className)
        click(R.id.enableMotionSensors)
        click(R.id.enableFs)
        assertTrue(view<View>(R.id.continueButton).isEnabled)
        click(R.id.continueButton)
        assertTrue(koin.get<IUiData>().permissionRequest)
        assertEquals(R.id.additionalPermissionsFragment, nav.currentDestination!!.id)
    }
}
