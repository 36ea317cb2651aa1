package com.dordalin

import androidx.appcompat.app.AppCompatDelegate
import com.pelnorix.v2.sdk.TrackingApi
import com.karumi.dexter.Dexter
import io.branch.referral.Branch
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric makes a new App for each test in one JVM, and App.onCreate starts Koin and the tracking SDK: the previous
 * test's Koin and SDK instance go first, as they would with a new process, and so do the activities that AppCompat
 * keeps to recreate on a dark-mode change. So does Branch's: its session waits for the
 * launched activity's intent, which only the lifecycle observer on its own (first) App reports. Its API points at nothing.
 * Dexter's too: a request whose permission screen never came back would refuse every later one as "ongoing".
 */
class FreshKoin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        TrackingApi::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        Branch::class.java.getDeclaredMethod("shutDown").apply { isAccessible = true }.invoke(null)
        Branch.setAPIUrl("http://127.0.0.1:9/")
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
