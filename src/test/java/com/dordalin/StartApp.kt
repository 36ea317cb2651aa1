package com.dordalin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dordalin.server.AppServer
import com.dordalin.ui.activities.SplashActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android would, with Robolectric as the host: `mvn -B -q -o test -Dtest=StartApp` (not in the suite).
 * The server stand-in serves the backend, App is created, SplashActivity launches and the screen it routes to is shown.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = AppServer().start()
        System.setProperty(AppServer.URL_PROPERTY, server.url)
        try {
            startFirebase()
            println("server stand-in at ${server.url}; App: ${RuntimeEnvironment.getApplication().javaClass.name}")
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            val next = nextScreen()
            val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            println("The user sees ${screen.javaClass.simpleName}: " + texts(screen.window.decorView).joinToString(" | "))
        } finally {
            server.stop()
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}

/** Runs the main looper, its clock too, until the screen on top starts the next one (Branch and Dynamic Links answer on it). */
fun nextScreen(): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    repeat(600) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        app.nextStartedActivity?.let { return it }
        Thread.sleep(50)
    }
    error("no screen was started")
}

/** Android creates the manifest's providers around App's start; Robolectric doesn't, so the host starts Firebase's. */
fun startFirebase() {
    FirebaseApp.clearInstancesForTest()
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.dordalin.firebaseinitprovider")
}
