package com.dordalin.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.await
import com.dordalin.domain.model.GeoState
import com.dordalin.domain.model.response.Place as AppPlace
import com.dordalin.domain.model.response.User as AppUser
import com.dordalin.server.Place
import com.dordalin.server.Sample
import com.dordalin.server.now
import com.dordalin.ui.elements.GroupSelectorDialogFragment
import com.dordalin.ui.activities.MainActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The map tab of MainActivity against the server stand-in; what it draws is read back from the GoogleMap stand-in. */
@RunWith(RobolectricTestRunner::class)
class MapScreensTest {
    private val host = MainTabsHost()
    private val state get() = host.state
    private val me get() = host.me
    private val family get() = state.circlesOf(me).first()
    private val bob = state.newUser("Bob", false).also { family.users += it.id; it.batteryLevel = 40 }
    private val home = Place(state.newId(), me.id).apply { name = "Home"; lat = 52.2; lon = 13.2; radius = 150; circles += family.id }

    init {
        state.places[home.id] = home
        me.locations += Sample(52.0, 13.0, now())
        bob.locations += Sample(52.1, 13.1, now())
    }

    @After
    fun tearDown() = host.stop()

    private fun map(): MapFragment = host.screen()

    private fun googleMap(): GoogleMap = await { map().map }

    private fun marker(tag: (Any?) -> Boolean): Marker = await { googleMap().markers.firstOrNull { tag(it.tag) } }

    private fun tap(marker: Marker) {
        googleMap().onMarkerClickListener.onMarkerClick(marker)
        host.idle()
    }

    private fun profile(): ProfileFragment = await { map().childFragmentManager.findFragmentById(R.id.bottom_sheet_container) as? ProfileFragment }

    private fun RecyclerView.rows() = host.rows(this)

    @Test
    fun showsTheMembersAndPlacesOfMyCircles() {
        host.start()
        await { googleMap().markers.map { it.position.latitude }.toSet().takeIf { it.containsAll(listOf(52.1, 52.2)) } }
        assertEquals(setOf(bob.id), googleMap().markers.mapNotNull { (it.tag as? AppUser)?.id }.filter { it != me.id }.toSet())
        assertEquals(150.0, googleMap().circles.single { it.center.latitude == 52.2 }.radius, 0.0)

        // the 60-second refresh: Bob moved
        bob.locations += Sample(52.3, 13.3, now() + 1)
        host.sync()
        await { marker { (it as? AppUser)?.id == bob.id }.position.latitude.takeIf { it == 52.3 } }
    }

    @Test
    fun aMemberWhosePictureDoesNotLoadGetsTheirAvatarMarker() {
        bob.avatarUrl = "${state.baseUrl}/avatars/gone.jpeg"
        host.start()
        await { map().mapHelper.usersMarkers[bob.id] }
    }

    @Test
    fun aMembersCardShowsBatteryAndAddress_andRefreshesLive() {
        host.start()
        tap(marker { (it as? AppUser)?.id == bob.id })
        val card = profile()
        await { card.binding.userName.text.takeIf { it == "Bob" } }
        assertEquals(host.app.getString(R.string.battery_level, 40), card.binding.batteryPercent.text)
        await { card.binding.userAddress.text.takeIf { it.isNotBlank() } }

        bob.batteryLevel = 15
        bob.locations += Sample(52.3, 13.3, now() + 1)
        repeat(3) { runCatching { await { card.binding.batteryPercent.text.takeIf { it == host.app.getString(R.string.battery_level, 15) } } } }
        assertEquals(host.app.getString(R.string.battery_level, 15), card.binding.batteryPercent.text)
        assertEquals(52.3, marker { (it as? AppUser)?.id == bob.id }.position.latitude, 0.0)
    }

    /** Bob stayed 10 minutes, walked 2 km in 20 minutes and stayed again, yesterday. */
    private fun bobsDay() {
        val t = now() - 86400 - 3600
        bob.locations.clear()
        listOf(0L to 0.0, 600L to 0.0, 1200L to 0.01, 1800L to 0.02, 2400L to 0.02)
            .forEach { (s, d) -> bob.locations += Sample(52.1 + d, 13.1, t + s) }
    }

    private fun routes(): RecyclerView {
        host.start()
        tap(marker { (it as? AppUser)?.id == bob.id })
        val card = profile()
        await { card.binding.routesButton.takeIf { it.hasOnClickListeners() } }.performClick()
        host.idle()
        return card.binding.detalizationList
    }

    @Test
    fun aMembersRouteHistoryIsPaged_andUnpaidPagingBackLeadsToThePaywall() {
        bobsDay()
        val school = Place(state.newId(), me.id).apply { name = "School"; lat = 52.1; lon = 13.1; radius = 100; circles += family.id }
        state.places[school.id] = school
        val list = routes()
        val rows = await { list.rows().takeIf { it.size >= 4 } }
        assertTrue(rows.size >= 4)
        // Bob's first stop is at School
        await { list.rows().firstOrNull { it.findViewById<TextView>(R.id.addressTextView)?.text == "School" } }
        val footer = await { list.rows().lastOrNull()?.findViewById<View>(R.id.paywallButton)?.takeIf { list.rows().last().findViewById<View>(R.id.isNeedSubscription).visibility == View.VISIBLE } }
        footer.performClick()
        host.idle()
        await { host.shown() as? Paywall2Fragment }
    }

    @Test
    fun aRouteOpensItsDetailWithThePathDrawn() {
        bobsDay()
        val park = Place(state.newId(), me.id).apply { name = "Park"; lat = 52.11; lon = 13.1; radius = 100; circles += family.id }
        state.places[park.id] = park
        val list = routes()
        val path = await { list.rows().firstOrNull { list.getChildViewHolder(it) is com.dordalin.list.holder.PathViewHolder } }
        path.findViewById<View>(R.id.overlay).performClick()
        host.idle()
        val detail = host.screen<DetalizationFragment>()
        var map: GoogleMap? = null
        detail.binding.mapView.getMapAsync { map = it }
        val lats = await { map?.polylines?.flatMap { it.points }?.map { it.latitude }?.takeIf { it.isNotEmpty() } }
        assertEquals(52.10, lats.minOrNull()!!, 1e-6)
        assertEquals(52.12, lats.maxOrNull()!!, 1e-6)
        // the park holds the path's middle point
        await { map!!.markers.firstOrNull { it.position.latitude == 52.11 } }
    }

    @Test
    fun aPlaceCardLetsItsOwnerEditIt() {
        host.start()
        tap(marker { (it as? AppPlace)?.id == home.id })
        val card = await { map().childFragmentManager.findFragmentById(R.id.bottom_sheet_container) as? PlaceFragment }
        val title = await { card.requireView().findViewById<TextView>(R.id.placeTitle).takeIf { it.text == "Home" } }
        title.rootView.findViewById<View>(R.id.editPlaceButton).performClick()
        host.idle()
        assertEquals("Home", host.screen<ManagePlaceFragment>().viewModel.name)
        assertEquals(host.app.getString(R.string.edit_place), host.activity.supportActionBar!!.title)
    }

    @Test
    fun aDeniedLocationPermissionIsReportedToTheServer_andTheTipShows() {
        com.karumi.dexter.Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        host.start(located = false)
        // Dexter asks through its own activity; the user says no.
        val ask = await { generateSequence { shadowOf(host.app).nextStartedActivity }.firstOrNull { "Dexter" in it.component!!.className } }
        val dexter = Robolectric.buildActivity(Class.forName(ask.component!!.className) as Class<Activity>, ask).setup().get()
        val request = await { shadowOf(dexter).lastRequestedPermission }
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        await { me.geoState?.takeIf { it == GeoState.LIMITED_FOR_APP.state } }
        await { map().binding.viewPager.adapter?.itemCount?.takeIf { it == 1 } }
    }

    @Test
    fun sosCountsDown_othersSeeIt_andImSafeCancelsIt() {
        host.start()
        map().binding.sosButton.performClick()
        host.screen<SosTimerFragment>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        await { me.inEmergency.takeIf { it } }
        assertEquals(host.app.getString(R.string.emergency_sms, "Ann"), me.emergencyText)

        host.screen<MapFragment>()
        val sos = map().binding.sosViewPager
        val before = sos.adapter!!.itemCount
        bob.inEmergency = true
        host.sync()
        await { sos.adapter?.itemCount?.takeIf { it > before } }
        await { map().binding.imSafeButton.takeIf { it.visibility == View.VISIBLE } }.performClick()
        await { me.inEmergency.takeIf { !it } }
    }


    @Test
    fun aNotificationTapFocusesItsMember() {
        val intent = Intent(host.app, MainActivity::class.java).setAction("BATTERY_NOTIFICATION")
            .putExtra("payloads", """{"userId":${bob.id}}""")
        host.start(intent = intent)
        val card = profile()
        await { card.binding.userName.text.takeIf { it == "Bob" } }
        assertEquals(52.1, googleMap().cameraPosition.target.latitude, 1e-6)
    }

    @Test
    fun checksInAtANearbyPlace() {
        val fix = android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.51; longitude = -0.16; time = System.currentTimeMillis() }
        shadowOf(host.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        }
        // A device reports its battery; Robolectric's BatteryManager answers Int.MIN_VALUE ("unsupported") until set.
        shadowOf(host.app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        state.newCircle(bob, "Bob's", "4A90E2", false).users += me.id
        host.start()
        map().focus(runBlocking { map().viewModel.users.first() }.first { it.id == me.id })
        host.idle()
        await { profile().binding.checkIn.takeIf { it.visibility == View.VISIBLE } }.performClick()
        val sheet = await { profile().childFragmentManager.fragments.filterIsInstance<CheckInBottomSheetFragment>().firstOrNull()?.takeIf { it.view != null } }
        // Tell only the family.
        sheet.requireView().findViewById<View>(R.id.selectedItem).performClick(); host.idle()
        val picker = await { profile().childFragmentManager.fragments.filterIsInstance<GroupSelectorDialogFragment>().firstOrNull()?.dialog as? AlertDialog }
        val groups = picker.findViewById<RecyclerView>(R.id.groupsList)!!
        groups.rows().first { it.findViewById<TextView>(R.id.groupName).text != "Bob's" }.findViewById<View>(R.id.isConnected).performClick()
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); host.idle()
        assertEquals(listOf(family.id), sheet.viewModel.selectedGroups)
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val poi = await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); list.rows().firstOrNull() } // the sheet waits 300 ms for typing
        poi.performClick()
        val (at, said) = await { me.checkIns.firstOrNull() }
        assertEquals("Hyde Park" to 51.5073, said to at.lat)
    }
}
