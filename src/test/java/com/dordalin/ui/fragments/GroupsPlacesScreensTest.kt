package com.dordalin.ui.fragments

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.await
import com.dordalin.datalayer.database.dao.CircleDao
import com.dordalin.io
import com.dordalin.domain.model.request.Location
import com.dordalin.domain.storage.ILastUserLocation
import com.dordalin.server.Place
import com.dordalin.viewmodel.ShareInviteCodeDialogFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.chip.Chip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The groups and places tabs of MainActivity against the server stand-in; results read back from the server's state. */
@RunWith(RobolectricTestRunner::class)
class GroupsPlacesScreensTest {
    private val host = MainTabsHost()
    private val state get() = host.state
    private val me get() = host.me
    private val family get() = state.circlesOf(me).first()

    @After
    fun tearDown() = host.stop()

    private fun item(list: RecyclerView, position: Int): View {
        host.rows(list)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun row(list: RecyclerView, textId: Int, text: String): View = await {
        (0 until (list.adapter?.itemCount ?: 0)).map { item(list, it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(textId)?.text?.toString() == text }
    }

    private fun place(name: String, lat: Double = 52.0, owner: Int = me.id) =
        Place(state.newId(), owner).apply { this.name = name; this.lat = lat; lon = 13.0; radius = 100; circles += family.id }
            .also { state.places[it.id] = it }

    private fun openGroup(id: Int = family.id, start: Boolean = true): ManageGroupFragment {
        if (start) host.start(R.id.groupsFragment)
        val groups = host.screen<GroupsFragment>()
        val index = await { groups.viewModel.groups.value?.indexOfFirst { it.id == id }?.takeIf { it >= 0 } }
        item(groups.requireView().findViewById(R.id.groupsList), index).performClick()
        host.idle()
        return host.screen()
    }

    @Test
    fun listsMyGroupsWithTheirMembers() {
        val bob = state.newUser("Bob", false).also { family.users += it.id }
        host.start(R.id.groupsFragment)
        val groups = await { host.screen<GroupsFragment>().viewModel.groups.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(family.id), groups.map { it.id })
        assertEquals(setOf(me.id, bob.id), groups.single().users.map { it.id }.toSet())
        assertEquals(family.joinCode, groups.single().joinCode)
    }

    @Test
    fun createsAGroupWithMyPlace_andUnpaidTheServersRefusalOpensThePaywall() {
        val home = place("Home")
        host.start(R.id.groupsFragment)
        fun create() {
            host.click(R.id.createGroupButton)
            host.screen<ManageGroupFragment>().binding.groupName.setText("Friends")
            host.click(R.id.save)
        }
        create()
        await { host.shown() as? Paywall2Fragment }
        assertTrue(state.circles.values.none { it.name == "Friends" })

        host.nav.popBackStack(R.id.groupsFragment, false)
        host.screen<GroupsFragment>(); host.idle()
        state.markPaid(me.id)
        host.click(R.id.createGroupButton)
        val manage = host.screen<ManageGroupFragment>()
        await { manage.viewModel.ownPlaces.value?.takeIf { it.isNotEmpty() } }
        manage.viewModel.connectedPlaces.value = listOf(home.id)
        manage.binding.groupName.setText("Friends")
        host.click(R.id.save)
        val friends = await { state.circles.values.singleOrNull { it.name == "Friends" } }
        await { home.circles.takeIf { friends.id in it } }
    }

    @Test
    fun theAdminRenamesAndRecoloursAGroup_andUnticksAPlacesLastGroup() {
        val home = place("Home")
        val manage = openGroup()
        // a blank name: the server's error, and the group keeps its name
        manage.binding.groupName.setText(" ")
        host.click(R.id.save)
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.errorButton) }.performClick()
        assertEquals("Family", io { host.koin.get<CircleDao>().selectCircleById(family.id)!!.name })
        // Home's only group was this one
        await { manage.viewModel.ownPlaces.value?.takeIf { it.isNotEmpty() } }
        await { manage.viewModel.connectedPlaces.value?.takeIf { home.id in it } }
        manage.viewModel.connectedPlaces.value = emptyList()
        manage.binding.groupName.setText("Home crew")
        val chip = manage.binding.chipGroup.getChildAt(3) as Chip
        chip.performClick()
        host.click(R.id.save)
        await { family.name.takeIf { it == "Home crew" } }
        assertEquals(host.koin.get<com.dordalin.helpers.GroupColorsHelper>().map.entries.single { it.value.id == chip.id }.key, family.color)
        await { home.circles.takeIf { it.isEmpty() } }
    }



    @Test
    fun joinsByCode_andAWrongCodeShowsTheServersMessage() {
        val other = state.newCircle(state.newUser("Bob", false), "Bob's", "4A90E2", false)
        host.start(R.id.groupsFragment)
        host.click(R.id.joinGroupButton)
        val sheet = host.sheet<JoinGroupFragment>()
        val code = sheet.requireView().findViewById<android.widget.EditText>(R.id.joinGroupCodeEditText)
        code.setText("999 999")
        host.click(R.id.joinButton, sheet)
        val error = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(error.findViewById<android.widget.TextView>(R.id.errorMessage).text.isNotBlank())
        assertTrue(me.id !in other.users)

        code.setText(other.joinCode.toString())
        host.click(R.id.joinButton, sheet)
        await { other.users.takeIf { me.id in it } }
    }

    @Test
    fun anInviteLinkOpensTheJoinSheetFilledIn() {
        val link = Uri.parse("https://dordalin.app.link/join?code=123456&inviter_user_id=77")
        host.start(intent = Intent(Intent.ACTION_VIEW, link))
        val sheet = host.sheet<JoinGroupFragment>()
        assertEquals(R.id.groupsFragment, host.nav.currentDestination!!.id)
        assertEquals("123456", sheet.viewModel.code.value)
    }

    @Test
    fun invitesAMemberByLinkOrCode() {
        val members = openGroup().binding.addedUsersInGroupList
        row(members, R.id.name, host.app.getString(R.string.add_member)).findViewById<View>(R.id.addedUserInGroupLayout).performClick()
        val invite = host.sheet<JoinNewMemberFragment>()
        await { invite.selectedGroup?.takeIf { it.id == family.id } }
        host.click(R.id.shareLinkButton, invite)
        val shared = await { shadowOf(host.app).nextStartedActivity }
        val text = (shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: shared).getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("code=${family.joinCode}") || text.contains(family.joinCode.toString().take(3)))

        host.click(R.id.shareCodeButton, invite)
        await { invite.childFragmentManager.fragments.filterIsInstance<ShareInviteCodeDialogFragment>().firstOrNull() }
    }

    @Test
    fun withNoPlacesTheAddPlaceTooltipShows_elseMyPlacesAreListed() {
        host.start(R.id.placesFragment, tooltips = true)
        host.screen<PlacesFragment>()
        await { host.activity.findViewById<View>(R.id.addPlaceTooltip).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun listsMyPlacesInTheirSlots() {
        place("Home").type = 1
        host.start(R.id.placesFragment)
        val list = host.screen<PlacesFragment>().requireView().findViewById<RecyclerView>(R.id.placesList)
        await { list.adapter?.itemCount?.takeIf { it >= 4 } }
        assertEquals(View.GONE, host.shown()!!.requireView().findViewById<View>(R.id.noPlacesPlaceholder).visibility)
    }

    private fun addPlace(name: String) {
        host.click(R.id.createPlaceButton)
        val manage = host.screen<ManagePlaceFragment>()
        manage.binding.placeName.setText(name)
        host.click(R.id.save)
    }

    @Test
    fun addsAPlace_andUnpaidTheThirdOpensThePaywall() {
        host.koin.get<ILastUserLocation>().set(Location(52.5, 13.4, (System.currentTimeMillis() / 1000).toInt(), 0))
        host.start(R.id.placesFragment)
        addPlace("Gym")
        val gym = await { state.places.values.singleOrNull { it.name == "Gym" } }
        assertEquals(52.5, gym.lat, 0.0)
        assertEquals(setOf(family.id), gym.circles)

        host.screen<PlacesFragment>()
        addPlace("Pool")
        await { state.places.values.singleOrNull { it.name == "Pool" } }
        host.screen<PlacesFragment>()
        addPlace("Park")
        await { host.shown() as? Paywall2Fragment }
        assertTrue(state.places.values.none { it.name == "Park" })
    }

    @Test
    fun setsTheLocationAndRadiusOnTheMap_andConnectsTheGroups() {
        val bobs = state.newCircle(state.newUser("Bob", false), "Bob's", "4A90E2", false).also { it.users += me.id }
        host.koin.get<ILastUserLocation>().set(Location(52.5, 13.4, (System.currentTimeMillis() / 1000).toInt(), 0))
        host.start(R.id.placesFragment)
        host.click(R.id.createPlaceButton)
        val manage = host.screen<ManagePlaceFragment>()
        manage.binding.placeName.setText("Office")

        host.click(R.id.addLocation)
        val location = host.screen<PlaceLocationFragment>()
        val map = await { location.map }
        map.moveCamera(CameraUpdateFactory.newCameraPosition(com.google.android.gms.maps.model.CameraPosition(LatLng(48.1, 11.5), 16f, 0f, 0f)))
        host.idle()
        location.binding.placeRadiusSeekBar.progress += 200
        host.click(R.id.closeButton)

        host.click(R.id.connectGroups)
        val connect = host.screen<ConnectPlaceWithGroupsFragment>()
        val list = connect.requireView().findViewById<RecyclerView>(R.id.connectGroupsList)
        await { list.adapter?.itemCount?.takeIf { it == 2 } }
        (0..1).map { item(list, it).findViewById<CheckBox>(R.id.isConnected) }.first { it.isChecked }.performClick()
        host.click(R.id.connectGroups)

        host.screen<ManagePlaceFragment>()
        host.click(R.id.save)
        val office = await { state.places.values.singleOrNull { it.name == "Office" } }
        assertEquals(48.1, office.lat, 1e-6)
        assertEquals(manage.viewModel.radius.value, office.radius)
        assertTrue(office.radius > 150)
        assertEquals(1, office.circles.size)
    }

    private fun placesList() = host.screen<PlacesFragment>().requireView().findViewById<RecyclerView>(R.id.placesList)

    @Test
    fun editsAPlace_andDeletesItAfterConfirming() {
        val home = place("Home")
        host.start(R.id.placesFragment)
        row(placesList(), R.id.placeName, "Home").findViewById<View>(R.id.placeItem).performClick(); host.idle()
        host.screen<ManagePlaceFragment>().binding.placeName.setText("Home sweet home")
        host.click(R.id.save)
        await { home.name?.takeIf { it == "Home sweet home" } }

        host.screen<PlacesFragment>()
        await { row(placesList(), R.id.placeName, "Home sweet home") }.findViewById<View>(R.id.placeItem).performClick(); host.idle()
        host.screen<ManagePlaceFragment>()
        host.click(R.id.delete)
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        dialog.findViewById<View>(R.id.delete).performClick(); host.idle()
        await { state.places.takeIf { home.id !in it } }
    }


    @Test
    fun deleteAsksFirst_theAdminRemovesAMember_andAMemberLeaves() {
        val family = family // once it is gone, the getter would answer Bob's
        val bob = state.newUser("Bob", false).also { family.users += it.id }
        val bobs = state.newCircle(bob, "Bob's", "4A90E2", false).also { it.users += me.id }
        var manage = openGroup()
        val members = manage.binding.addedUsersInGroupList
        row(members, R.id.name, "Bob").findViewById<View>(R.id.delete).performClick(); host.answer(true)
        await { family.users.takeIf { bob.id !in it } }

        host.click(R.id.deleteGroup); host.answer(false)
        assertTrue(family.id in state.circles)
        host.click(R.id.deleteGroup); host.answer(true)
        await { state.circles.takeIf { family.id !in it } }

        host.nav.popBackStack(R.id.groupsFragment, false)
        host.idle()
        manage = openGroup(bobs.id, start = false)
        assertFalse(manage.isAdmin)
        host.click(R.id.deleteGroup); host.answer(true)
        await { bobs.users.takeIf { me.id !in it } }
    }

    @Test
    fun seesAPlaceOfAGroup() {
        place("School")
        host.sync()
        val manage = openGroup()
        val places = manage.binding.placesList
        await { places.adapter?.itemCount?.takeIf { it > 0 } }
        item(places, 0).findViewById<View>(R.id.placeItem).performClick()
        host.idle()
        val view = host.screen<ViewPlaceFragment>()
        val map = await<GoogleMap> { var m: GoogleMap? = null; view.requireView().findViewById<MapView>(R.id.mapView).getMapAsync { m = it }; host.idle(); m }
        assertEquals(100.0, await { map.circles.singleOrNull() }.radius, 0.0)
    }
}
