package com.dordalin.ui.fragments

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.PlayStore
import com.dordalin.R
import com.dordalin.await
import com.dordalin.datalayer.mode.ModeManager
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.notification.PushTokenTest
import com.google.firebase.iid.ShadowFirebaseInstanceId
import com.dordalin.viewmodel.DriveHistoryViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings tab of MainActivity and what opens from it. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val main = MainTabsHost()
    private val app = main.app
    private val koin = main.koin
    private val user = koin.get<ICurrentUserData>()
    private val activity get() = main.activity
    private val nav get() = main.nav
    private val screen get() = main.shown()!!

    @After
    fun tearDown() {
        main.stop()
        PlayStore.reset()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun idle() = main.idle()
    private fun <T : View> view(id: Int): T = main.view(id)
    private fun click(id: Int) = main.click(id)
    private fun text(id: Int) = main.text(id)
    private fun settings() {
        main.start(R.id.settingsFragment)
        assertEquals(R.id.settingsFragment, nav.currentDestination!!.id)
    }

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
    fun tenReselectsOpenTheDevMenuAndEachItemWorks() {
        settings()
        repeat(9) { activity.navigate(R.id.settingsFragment); idle() }
        assertEquals(R.id.settingsFragment, nav.currentDestination!!.id)
        activity.navigate(R.id.settingsFragment); idle()
        assertEquals(R.id.devMenuFragment, nav.currentDestination!!.id)

        click(R.id.logs_button)
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertNotNull(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        ShadowFirebaseInstanceId.token = PushTokenTest.TOKEN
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
