package com.dordalin

import com.pelnorix.v2.sdk.TrackingApi
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric makes a new App for each test in one JVM, and App.onCreate starts Koin and the tracking SDK: the previous
 * test's Koin and SDK instance go first, as they would with a new process.
 */
class FreshKoin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        TrackingApi::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
