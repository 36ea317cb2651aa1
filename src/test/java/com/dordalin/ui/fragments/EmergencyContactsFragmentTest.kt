package com.dordalin.ui.fragments

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dordalin.R
import com.dordalin.datalayer.storage.CurrentUserData
import com.dordalin.di.*
import com.dordalin.domain.model.response.AuthTokens
import com.dordalin.server.AppServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings → emergency contacts: list, add and remove a phone against the server stand-in; an empty phone is refused. */
@RunWith(RobolectricTestRunner::class)
class EmergencyContactsFragmentTest {
    private val server = AppServer().start()
    private val app = RuntimeEnvironment.getApplication() as Application
    private val me = server.state.newUser("Ann", true)

    private fun open(): EmergencyContactsFragment {
        System.setProperty(AppServer.URL_PROPERTY, server.url)
        stopKoin()
        startKoin {
            androidContext(app)
            modules(databaseModule, gatewayModule, modeModule, networkModule, storageModule, useCaseModule, viewModelModule)
        }
        val tokens = server.state.issueTokens(me)
        CurrentUserData(app).saveTokens(AuthTokens(tokens.getValue("accessToken"), tokens.getValue("refreshToken")))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EmergencyContactsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
        return fragment
    }

    private fun settle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    private fun shown(fragment: EmergencyContactsFragment): List<String> {
        val list = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.contactsList)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { (list.getChildAt(it) as android.widget.TextView).text.toString() }
    }

    private fun add(fragment: EmergencyContactsFragment, phone: String) {
        fragment.requireView().findViewById<android.widget.EditText>(R.id.phoneInput).setText(phone)
        fragment.requireView().findViewById<android.view.View>(R.id.addContactButton).performClick()
        settle()
    }

    @After fun tearDown() { stopKoin(); server.stop() }

    @Test
    fun addListAndRemove() {
        me.contacts += "+48500100200"
        val fragment = open()
        assertEquals(listOf("+48500100200"), shown(fragment))
        add(fragment, "+48600300400")
        assertEquals(setOf("+48500100200", "+48600300400"), me.contacts)
        assertEquals(listOf("+48500100200", "+48600300400"), shown(fragment))
        fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.contactsList).getChildAt(0).performClick()
        settle()
        assertEquals(setOf("+48600300400"), me.contacts)
    }

    @Test
    fun emptyPhoneIsRefused() {
        val fragment = open()
        add(fragment, "  ")
        assertTrue(me.contacts.isEmpty())
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
