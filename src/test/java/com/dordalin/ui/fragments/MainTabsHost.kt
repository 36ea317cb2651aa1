package com.dordalin.ui.fragments

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.SignedIn
import com.dordalin.await
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.domain.usecase.UpdateMainDataUseCase
import com.dordalin.startFirebase
import com.dordalin.ui.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** MainActivity after a signed-in start (location granted, tooltips seen) against the server stand-in, its data synced to Room. */
class MainTabsHost {
    val app: Application = RuntimeEnvironment.getApplication()
    val signedIn = SignedIn()
    val state get() = signedIn.server.state
    val me get() = signedIn.user
    val koin get() = signedIn.koin
    lateinit var activity: MainActivity
    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null
    val nav get() = activity.findNavController(R.id.nav_controller)

    fun start(tab: Int = R.id.mapFragment, intent: Intent? = null, tooltips: Boolean = false, located: Boolean = true, asked: Boolean = true): MainTabsHost {
        // Android's own last-resort handler, which Crashlytics chains to: the test sees the crash.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        startFirebase() // and Facebook's, the other start-up provider Robolectric doesn't create
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java, "com.dordalin.FacebookInitProvider")
        if (located) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        koin.get<IUiData>().apply {
            permissionRequest = asked; addMemberTooltip = false; addPlaceTooltip = tooltips; showDriverSafetyTooltip = false
        }
        sync()
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(app)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller!!.get()
        idle()
        if (tab != R.id.mapFragment) activity.navigate(tab)
        idle()
        return this
    }

    fun sync() = runBlocking(Dispatchers.IO) { koin.get<UpdateMainDataUseCase>().execute() }

    /** The activity goes (its view models stop polling), then the server. */
    fun stop() {
        runCatching { controller?.pause()?.stop()?.destroy() }
        Thread.setDefaultUncaughtExceptionHandler(null)
        signedIn.server.stop()
    }

    fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    fun shown(): Fragment? = (activity.supportFragmentManager.findFragmentById(R.id.nav_controller) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    inline fun <reified T : Fragment> screen(): T = await { shown() as? T }

    inline fun <reified T : Fragment> sheet(): T = await {
        (activity.supportFragmentManager.fragments + (shown()?.childFragmentManager?.fragments ?: emptyList()))
            .filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null }
    }

    /** A list's rows, laid out on a large screen. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun <T : View> view(id: Int): T = shown()!!.requireView().findViewById(id)
    fun text(id: Int) = view<TextView>(id).text.toString()

    fun click(id: Int, on: Fragment? = shown()) {
        on!!.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /** Answers the yes/no dialog on top. */
    fun answer(yes: Boolean) {
        val dialog = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        dialog.getButton(if (yes) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
    }
}
