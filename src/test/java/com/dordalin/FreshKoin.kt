package com.dordalin

import androidx.appcompat.app.AppCompatDelegate
import com.pelnorix.v2.sdk.TrackingApi
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric makes a new App for each test in one JVM, and App.onCreate starts Koin and the tracking SDK: the previous
 * test's Koin and SDK instance go first, as they would with a new process, and so do the activities that AppCompat
 * keeps to recreate on a dark-mode change.
 */
class FreshKoin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        TrackingApi::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
    }
}
