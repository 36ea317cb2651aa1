package com.dordalin.ui.fragments

import android.Manifest
import android.os.PowerManager
import android.view.View
import android.widget.TextView
import com.dordalin.R
import com.dordalin.await
import com.dordalin.server.Sample
import com.dordalin.server.now
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.pelnorix.v2.sdk.TrackingApi
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** The drive tab of MainActivity: turning protection on, a member's totals per date range, the drives of an incident type, one drive on the map. */
@RunWith(RobolectricTestRunner::class)
class DriveScreensTest {
    private val host = MainTabsHost()
    private val me get() = host.me

    init {
        host.state.markPaid(me.id)
        // the SDK's permissions and battery exemption: without them the start-up sync turns protection off
        shadowOf(host.app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(host.app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(host.app.packageName, true)
    }

    @After
    fun tearDown() = host.stop()

    /** Picks the days [from] and [to] days back in the date-range picker, typed in its text mode. */
    private fun pickRange(from: Int, to: Int) {
        host.click(R.id.calendar_text_view)
        val picker = host.sheet<MaterialDatePicker<*>>()
        val dialog = picker.requireDialog()
        dialog.findViewById<View>(R.id.mtrl_picker_header_toggle).performClick()
        host.idle()
        val day = SimpleDateFormat("MM/dd/yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        listOf(R.id.mtrl_picker_text_input_range_start to from, R.id.mtrl_picker_text_input_range_end to to).forEach { (id, back) ->
            dialog.findViewById<TextInputLayout>(id).editText!!.setText(day.format(System.currentTimeMillis() - back * 86_400_000L))
        }
        host.idle()
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        host.idle()
    }

    @Test
    fun statsPerDateRange_historyAndOneDriveOnTheMap() {
        me.driveProtection = true
        me.driveProtectionToken = "token-1"
        val start = now() - 3600
        // 11 fixes 0.01° of latitude (1.1 km) a minute apart, at 66 km/h, braking hard to a stop at the end
        host.state.recordTrack(me, (0..10).map { i -> Sample(10.0 + i * 0.01, 0.0, start + i * 60L, speed = if (i == 10) 0.0 else 66.0) })
        host.state.newUser("Bob", false).also { it.driveProtection = true; host.state.circlesOf(me).first().users += it.id }
        host.start(R.id.driveFragment)
        await { host.text(R.id.total_drives_value).takeIf { it == "1" } }
        assertTrue(host.text(R.id.drive_km_value), host.text(R.id.drive_km_value).startsWith("6.9"))

        pickRange(30, 20)
        await { host.text(R.id.total_drives_value).takeIf { it == "0" } }
        assertEquals(View.VISIBLE, host.view<View>(R.id.placeholder).visibility)
        pickRange(1, 0)
        await { host.text(R.id.total_drives_value).takeIf { it == "1" } }
        // the per-day tab: the drive's day has its bar
        host.view<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val bar = await { host.rows(host.sheet<DriveDetailStatsFragment>().binding.hardBreakingList).firstOrNull() }
        assertEquals(SimpleDateFormat("dd.MM", Locale.getDefault()).format(start * 1000L), bar.findViewById<TextView>(R.id.day).text.toString())
        // the member selector: Bob has no drives, then back to me
        val members = host.view<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        await { members.adapter!!.itemCount.takeIf { it == 2 } }
        val pick = { i: Int -> host.rows(members); members.findViewHolderForAdapterPosition(i)!!.itemView.performClick(); host.idle() }
        pick(1)
        await { host.text(R.id.total_drives_value).takeIf { it == "0" } }
        pick(0)
        await { host.text(R.id.total_drives_value).takeIf { it == "1" } }

        host.click(R.id.hard_breaking_title)
        assertEquals(R.id.driveHistoryFragment, host.nav.currentDestination!!.id)
        val drive = await { host.rows(host.view(R.id.recycler_view)).firstOrNull { it.findViewById<View>(R.id.overlay) != null } }
        drive.findViewById<View>(R.id.overlay).performClick()
        host.idle()
        assertEquals(R.id.driveProtectionFragment, host.nav.currentDestination!!.id)

        var map: GoogleMap? = null
        host.view<MapView>(R.id.mapView).getMapAsync { map = it }
        await { map?.polylines?.takeIf { it.isNotEmpty() } }
        assertTrue(map!!.markers.size >= 2)
    }

    @Test
    fun turnsDriveProtectionOnFromTheDriveTab() {
        host.start(R.id.driveFragment)
        // protection off: the pitch, and none of the stats
        await { host.view<View>(R.id.report_title).takeIf { !it.isShown && !host.view<View>(R.id.drive_km_value).isShown } }
        assertTrue(host.view<View>(R.id.enable_button).isShown)
        host.click(R.id.enable_button)
        host.click(R.id.enableButton, host.sheet<DrivingSafetyDialog>())
        // Dexter finds every permission granted and answers at once
        host.sheet<DriverSafetyIsActiveDialog>()
        val api = TrackingApi.getInstance()
        assertEquals(true to me.driveProtectionToken, api.isSdkEnabled() to api.getDeviceId())
        assertTrue(me.driveProtection)
        // the tab leaves its "enable" pitch for my stats
        await { host.view<View>(R.id.calendar_text_view).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, host.view<View>(R.id.scroll_view).visibility)
        assertFalse(host.view<View>(R.id.enable_button).isShown)
    }

    @Test
    fun turnsDriveProtectionOffFromTheSettingsSwitch() {
        me.driveProtection = true
        me.driveProtectionToken = "token-1"
        host.start(R.id.settingsFragment) // the start-up sync turns the SDK on with the token
        val api = TrackingApi.getInstance()
        assertEquals(true to "token-1", api.isSdkEnabled() to api.getDeviceId())
        val switch = host.view<android.widget.CompoundButton>(R.id.drive_protection_switch)
        await { switch.isChecked.takeIf { it } }
        assertFalse(host.view<View>(R.id.get_it_button).isShown) // a subscriber is offered no premium
        switch.performClick()
        await { me.driveProtection.takeIf { !it } }
        await { api.isSdkEnabled().takeIf { !it } }
        assertTrue(api.isDeviceIdEmpty())
    }

    @Test
    fun mapDriveTipOpensTheDrivingSafetyDialog() {
        host.start()
        host.koin.get<com.dordalin.datalayer.storage.IUiData>().showDriverSafetyTooltip = true
        host.sync() // the members' list comes again, and the map shows the tip
        val pager = host.view<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        await { host.rows(pager).firstNotNullOfOrNull { it.findViewById<View>(R.id.action_button) } }.performClick()
        host.sheet<DrivingSafetyDialog>()
    }
}
