package com.dordalin.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.await
import com.dordalin.nextScreen
import com.dordalin.server.AppServer
import com.dordalin.ui.activities.AuthActivity
import com.dordalin.ui.activities.OnboardingActivity
import com.dordalin.ui.activities.SplashActivity
import com.dordalin.ui.fragments.MainTabsHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * A phone of 360 x 740 dp, drawn natively: the way in from the first screen is followed by touch, and on each screen
 * every control has room, lies on the screen and takes the touch at its middle.
 * With -Dscreens.dir=DIR each screen is also saved there as a picture, with each view's size and place.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneScreensTest {
    @Test
    fun theWayInFromTheStartIsUsableByTouch() {
        com.dordalin.startFirebase() // and Facebook's, the other start-up provider Robolectric doesn't create
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java, "com.dordalin.FacebookInitProvider")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, nextScreen()).setup().get()
        repeat(3) { touch(onboarding, "onboarding${it + 1}", R.id.startButton) }
        val toAuth = shadowOf(onboarding).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, toAuth.component?.className)

        val server = AppServer().start()
        System.setProperty(AppServer.URL_PROPERTY, server.url)
        try {
            val auth = Robolectric.buildActivity(AuthActivity::class.java, toAuth).setup().get()
            val nav = auth.findNavController(R.id.auth_nav_host)
            await { auth.findViewById<View>(R.id.continueWithLimited) }
            for ((control, next) in listOf(R.id.continueWithLimited to R.id.createGuestFragment,
                    R.id.haveAccountLayout to R.id.loginFragment, R.id.signupByPhone to R.id.enterPhoneFragment,
                    R.id.flag to R.id.countriesFragment)) {
                touch(auth, resourceName(nav.currentDestination!!.id), control)
                assertEquals(resourceName(next), resourceName(nav.currentDestination!!.id))
            }
            usable(auth.window.decorView, "countries")
        } finally {
            server.stop()
        }

        val main = MainTabsHost().start(asked = false) // a first start asks for the permissions
        try {
            val asks = listOf(R.id.enableLocation, R.id.enableMotionSensors, R.id.enableFs).map { main.activity.findViewById<View>(it) }
            assertTrue("each permission is offered", asks.all { it.isShown })
            assertFalse("Continue waits for them", main.activity.findViewById<View>(R.id.continueButton).isEnabled)
            touch(main.activity, "permissionsFragment", R.id.enableLocation)
            assertEquals("locationPermissionFragment", resourceName(main.nav.currentDestination!!.id))
            usable(main.activity.window.decorView, "locationPermissionFragment")
            main.activity.navigate(R.id.driveFragment) // past the system's permission prompts
            for (tab in listOf(R.id.mapFragment, R.id.driveFragment, R.id.groupsFragment, R.id.placesFragment, R.id.settingsFragment)) {
                touch(main.activity, resourceName(main.nav.currentDestination!!.id), tab)
                assertEquals(resourceName(tab), resourceName(main.nav.currentDestination!!.id))
            }
            touch(main.activity, "settingsFragment", R.id.distanceUnitsLayout)
            dialog("distance units")
            touch(main.activity, "settingsFragment", R.id.groupsFragment)
            touch(main.activity, "groupsFragment", R.id.joinGroupButton)
            dialog("join group")
            touch(main.activity, "groupsFragment", R.id.createGroupButton)
            assertEquals("manageGroupFragment", resourceName(main.nav.currentDestination!!.id))
            usable(main.activity.window.decorView, "manageGroupFragment")
            main.activity.onBackPressedDispatcher.onBackPressed()
            touch(main.activity, "groupsFragment", R.id.placesFragment)
            touch(main.activity, "placesFragment", R.id.createPlaceButton)
            usable(main.activity.window.decorView, "managePlaceFragment")
            main.activity.onBackPressedDispatcher.onBackPressed()
            touch(main.activity, "placesFragment", R.id.mapFragment)
            touch(main.activity, "mapFragment", R.id.sosButton)
            touch(main.activity, "sosTimerFragment", R.id.cancel_button)
            assertEquals("mapFragment", resourceName(main.nav.currentDestination!!.id))
        } finally {
            main.stop()
        }
    }

    private fun resourceName(id: Int) = runCatching { org.robolectric.RuntimeEnvironment.getApplication().resources.getResourceEntryName(id) }.getOrDefault("#$id")

    /** Checks the screen, then touches the middle of [id] as a finger would. */
    private fun touch(activity: Activity, screen: String, id: Int) {
        val root = usable(activity.window.decorView, screen)
        val target = root.findViewById<View>(id)
        val at = centre(target)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0], at[1], 0))
        }
        idle()
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    private fun centre(view: View): FloatArray {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return floatArrayOf(at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** Each shown control of the screen has a size, lies on it (or in a list or scroll view) and is the one a touch at its middle reaches. */
    private fun usable(root: View, screen: String): View {
        idle()
        val window = Rect(0, 0, root.width, root.height)
        System.getProperty("screens.dir")?.let { save(root, File(it, "$screen.png")) }
        for (control in shown(root).filter { it.isClickable && it.isEnabled || it is EditText }) {
            val name = "$screen: ${control.javaClass.simpleName} ${if (control.id > 0) resourceName(control.id) else ""}"
            assertTrue("$name is 0 px", control.width > 0 && control.height > 0)
            val at = centre(control)
            val scrolled = generateSequence(control.parent as? View) { it.parent as? View }
                .firstOrNull { it is ScrollView || it is NestedScrollView || it is RecyclerView }
            val visible = Rect()
            if (scrolled != null && !(scrolled.getGlobalVisibleRect(visible) && visible.contains(at[0].toInt(), at[1].toInt()))) continue
            assertTrue("$name lies off the screen", window.contains(at[0].toInt(), at[1].toInt()))
            val reached = hit(root, at[0], at[1])
            assertTrue("$name is under ${reached?.javaClass?.simpleName} ${reached?.id?.takeIf { it > 0 }?.let(::resourceName)}",
                reached != null && generateSequence(reached) { it.parent as? View }.any { it === control })
        }
        return root
    }

    /** The dialog on top is usable too; then it is closed. */
    private fun dialog(screen: String) {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("$screen is not shown", dialog.isShowing)
        usable(dialog.window!!.decorView, screen)
        dialog.dismiss()
        idle()
    }

    private fun shown(view: View): List<View> = if (!view.isShown) emptyList()
        else listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())

    /** The view that takes a touch at (x, y): the topmost clickable one under it, as ViewGroup dispatches. */
    private fun hit(view: View, x: Float, y: Float): View? {
        if (!view.isShown) return null
        val box = Rect()
        if (!view.getGlobalVisibleRect(box) || !box.contains(x.toInt(), y.toInt())) return null
        if (view is ViewGroup) {
            val children = (0 until view.childCount).map { view.getChildAt(it) }.withIndex().sortedBy { it.value.z * 1000 + it.index }
            children.reversed().forEach { hit(it.value, x, y)?.let { found -> return found } }
        }
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    private fun save(root: View, file: File) {
        file.parentFile.mkdirs()
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(file.path.removeSuffix(".png") + ".txt").writeText(shown(root).joinToString("\n") {
            val at = IntArray(2).also { a -> it.getLocationInWindow(a) }
            "${"  ".repeat(generateSequence(it) { v -> v.parent as? View }.count() - 1)}${it.javaClass.simpleName} " +
                "${if (it.id > 0) resourceName(it.id) else ""} ${at[0]},${at[1]} ${it.width}x${it.height}"
        })
    }
}
