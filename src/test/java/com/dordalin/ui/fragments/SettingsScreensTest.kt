package com.dordalin.ui.fragments

import android.content.ClipboardManager
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.android.billingclient.api.PlayStore
import com.dordalin.R
import com.dordalin.SignedIn
import com.dordalin.await
import com.dordalin.datalayer.mode.ModeManager
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.startFirebase
import com.dordalin.notification.PushTokenTest
import com.dordalin.ui.activities.MainActivity
import com.dordalin.viewmodel.DriveHistoryViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** MainActivity signed in against the backend stand-in ([before] sets its state), past the permissions screen. */
class SignedInMain(before: (SignedIn) -> Unit = {}) {
    val app = RuntimeEnvironment.getApplication()
    val signedIn = SignedIn().also(before)
    val koin = signedIn.koin
    val me get() = signedIn.server.state.users.getValue(signedIn.user.id)
    val activity = run {
        startFirebase() // and the other start-up providers Robolectric doesn't create
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java, "com.dordalin.FacebookInitProvider")
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        koin.get<IUiData>().permissionRequest = true
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }
    val nav get() = activity.findNavController(R.id.nav_controller)
    val screen: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_controller)!!.childFragmentManager.primaryNavigationFragment!!
    val tabs get() = activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
    fun <T : View> view(id: Int): T = screen.requireView().findViewById(id)
    fun click(id: Int) = view<View>(id).performClick().also { idle() }
    fun text(id: Int) = view<TextView>(id).text.toString()

    fun settings() {
        tabs.selectedItemId = R.id.settingsFragment
        idle()
        assertEquals(R.id.settingsFragment, nav.currentDestination!!.id)
    }
}

/** The settings tab of MainActivity and what opens from it. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val main = SignedInMain()
    private val app = main.app
    private val koin = main.koin
    private val user = koin.get<ICurrentUserData>()
    private val activity = main.activity
    private val nav get() = main.nav
    private val screen get() = main.screen
    private val tabs get() = main.tabs

    @After
    fun tearDown() {
        main.signedIn.server.stop()
        PlayStore.reset()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun idle() = main.idle()
    private fun <T : View> view(id: Int): T = main.view(id)
    private fun click(id: Int) = main.click(id)
    private fun text(id: Int) = main.text(id)
    private fun settings() = main.settings()

    /** Opens a settings bottom sheet and picks its row [index]. */
    private fun pick(layout: Int, index: Int) {
        click(layout)
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetDialogFragment>().last()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.items)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(index).performClick()
        sheet.dismiss()
        idle()
    }

    @Test
    fun mapModeDistanceUnitsAndDarkModeFromTheirSheets() {
        settings()
        assertEquals(app.getString(R.string.miles), text(R.id.selectedDistanceUnits))
        pick(R.id.distanceUnitsLayout, 1)
        assertEquals(app.getString(R.string.kilometers), text(R.id.selectedDistanceUnits))
        pick(R.id.mapModeLayout, 2)
        val settings = koin.get<IUserSettings>()
        assertEquals(1 to 2, settings.distanceUnits to settings.mapMode)
        assertFalse(koin.get<DriveHistoryViewModel> { parametersOf(0) }.isDistanceInMiles())
        pick(R.id.darkModeLayout, 0)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, settings.uiMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun supportPrivacyTermsAndPremium() {
        settings()
        await { (view<View>(R.id.cardView).visibility == View.VISIBLE).takeIf { it } }
        click(R.id.supportLayout)
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO to "mailto", mail.action to mail.data!!.scheme)
        click(R.id.privacyPolicyLayout)
        assertEquals(R.id.webViewFragment, nav.currentDestination!!.id)
        assertEquals(app.getString(R.string.privacy_policy_url), screen.requireArguments().getString("url"))
        nav.popBackStack(); idle()
        click(R.id.termsOfUseLayout)
        assertEquals(app.getString(R.string.terms_of_use_url), screen.requireArguments().getString("url"))
        nav.popBackStack(); idle()
        click(R.id.get_it_button)
        assertEquals(R.id.paywall, nav.currentDestination!!.id)
    }

    @Test
    @Config(shadows = [PushTokenTest.ShadowInstanceId::class])
    fun tenReselectsOpenTheDevMenuAndEachItemWorks() {
        settings()
        repeat(9) { tabs.selectedItemId = R.id.settingsFragment; idle() }
        assertEquals(R.id.settingsFragment, nav.currentDestination!!.id)
        tabs.selectedItemId = R.id.settingsFragment; idle()
        assertEquals(R.id.devMenuFragment, nav.currentDestination!!.id)

        click(R.id.logs_button)
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertNotNull(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        click(R.id.token_button)
        assertEquals(PushTokenTest.TOKEN, await { app.getSystemService(ClipboardManager::class.java).primaryClip }.getItemAt(0).text)

        val purchase = PlayStore.purchase(app.getString(R.string.default_sku))
        click(R.id.purchase_send)
        val me = main.me
        assertEquals(purchase.purchaseToken, await { me.receipts.firstOrNull() }.second)

        click(R.id.break_tokens)
        assertEquals("gasdbgsd" to "gnsaal", user.accessToken to user.refreshToken)
        val ui = koin.get<IUiData>()
        ui.showDriverSafetyTooltip = false
        click(R.id.clear_ui_data)
        assertTrue(ui.showDriverSafetyTooltip)
        click(R.id.clear_user_data)
        assertNull(user.accessToken)

        assertThrows(IllegalArgumentException::class.java) { view<View>(R.id.crash).performClick() }

        // the mode switch clears the data, then ends the process after a delay the paused clock never reaches
        val modes = koin.get<ModeManager>()
        val wasDev = modes.isDev
        click(R.id.mode_switch)
        await { user.id?.let { null } ?: true }
        assertNotEquals(wasDev, modes.isDev)

        click(R.id.purchase_test)
        assertEquals(R.id.paywall, nav.currentDestination!!.id)
    }
}
