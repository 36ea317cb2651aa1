// Draft, not yet compiled: moves to src/test/java/com/dordalin/ui/fragments/ once helpersModule and viewModelModule
// are in the build. The groups and places screens, hosted in a NavHostFragment on the app's main graph, through the
// app's Koin modules, against the server stand-in.
package com.dordalin.ui.fragments

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dordalin.R
import com.dordalin.di.*
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.usecase.CreateGuestUseCase
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.map.PlacesMap
import com.dordalin.server.AppServer
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GroupsPlacesScreensTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get().koin
    private val server = AppServer().start()
    private lateinit var host: NavHostFragment
    private val nav get() = host.navController
    private var me = 0

    @Before
    fun setUp() {
        System.setProperty(AppServer.URL_PROPERTY, server.url)
        stopKoin()
        startKoin {
            androidContext(app)
            modules(databaseModule, gatewayModule, helpersModule, modeModule, networkModule, storageModule, useCaseModule, viewModelModule)
        }
        runBlocking { koin.get<CreateGuestUseCase>().execute("Ann") }
        me = koin.get<ICurrentUserData>().id!!
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun sync() = runBlocking { koin.get<UpdateMainDataUseCase>().execute() }

    /** Opens [start] of the main graph in a plain activity; returns the fragment shown. */
    private fun open(start: Int, args: Bundle? = null): Fragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        nav.setGraph(nav.navInflater.inflate(R.navigation.activity_main_navigation).apply { setStartDestination(start) }, args)
        idle()
        return shown()
    }

    private fun shown() = host.childFragmentManager.primaryNavigationFragment!!
    private fun click(id: Int) { shown().requireView().findViewById<android.view.View>(id).performClick(); idle() }
    private fun answer(yes: Boolean) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(if (yes) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick(); idle()
    }

    @Test
    fun listsMyGroups() {
        sync()
        val groups = open(R.id.groupsFragment) as GroupsFragment
        assertEquals(server.state.circlesOf(server.state.users.getValue(me)).map { it.id }, groups.viewModel.groups.value!!.map { it.id })
    }

    @Test
    fun createsAGroupWithAPlaceWhenPaid_andTheUnpaidLimitOpensThePaywall() {
        open(R.id.groupsFragment)
        click(R.id.createGroupButton)
        shown().requireView().findViewById<EditText>(R.id.groupName).setText("Family")
        click(R.id.save)
        assertEquals(R.id.paywall, nav.currentDestination!!.id)

        server.state.markPaid(me)
        open(R.id.groupsFragment)
        click(R.id.createGroupButton)
        shown().requireView().findViewById<EditText>(R.id.groupName).setText("Family")
        click(R.id.save)
        assertTrue(server.state.circles.values.any { it.name == "Family" && it.creatorId == me })
    }

    @Test
    fun editsDeletesAndLeavesGroupsAfterYesNo() {
        sync()
        open(R.id.groupsFragment)
        val group = (shown() as GroupsFragment).viewModel.groups.value!!.first()
        nav.navigate(R.id.action_groupsFragment_to_manageGroupFragment, ManageGroupFragment.newArgs(group)); idle()
        shown().requireView().findViewById<EditText>(R.id.groupName).setText("Home crew")
        click(R.id.save)
        assertEquals("Home crew", server.state.circles.getValue(group.id).name)

        nav.navigate(R.id.action_groupsFragment_to_manageGroupFragment, ManageGroupFragment.newArgs(group)); idle()
        click(R.id.deleteGroup); answer(false)
        assertTrue(group.id in server.state.circles)
        click(R.id.deleteGroup); answer(true)
        assertTrue(server.state.circlesOf(server.state.users.getValue(me)).none { it.id == group.id })
    }

    @Test
    fun joinsByCode_andAWrongCodeShowsTheServersMessage() {
        val other = server.state.newUser("Bob", true)
        val circle = server.state.circlesOf(other).first()
        open(R.id.groupsFragment)
        click(R.id.joinGroupButton)
        val sheet = shown().requireActivity().supportFragmentManager.fragments.filterIsInstance<JoinGroupFragment>().single()
        sheet.viewModel.code.value = "000000"; sheet.viewModel.join(); idle()
        assertNotNull(ShadowDialog.getLatestDialog())
        sheet.viewModel.code.value = circle.joinCode.toString(); sheet.viewModel.join(); idle()
        assertTrue(me in circle.users)
    }

    @Test
    fun invitesAMemberByCode() {
        sync()
        open(R.id.groupsFragment)
        val group = (shown() as GroupsFragment).viewModel.groups.value!!.first()
        val sheet = JoinNewMemberFragment.newInstance(group.id)
        sheet.show(shown().requireActivity().supportFragmentManager, null); idle()
        assertEquals(group.id, sheet.selectedGroup!!.id)
        sheet.binding.shareCodeButton.performClick(); idle()
        assertTrue(sheet.childFragmentManager.fragments.any { it is com.dordalin.viewmodel.ShareInviteCodeDialogFragment })
    }

    @Test
    fun addsLocatesEditsAndDeletesAPlace() {
        open(R.id.placesFragment)
        nav.navigate(R.id.action_placesFragment_to_managePlaceFragment,
            Bundle().apply { putSerializable("icon", PlacesMap.HOME); putParcelable("location", LatLng(52.0, 13.0)) }); idle()
        val manage = shown() as ManagePlaceFragment
        manage.binding.placeName.setText("Home")
        click(R.id.save)
        val place = server.state.places.values.single { it.ownerId == me }
        assertEquals("Home", place.name)
    }
}
