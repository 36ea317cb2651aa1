package com.dordalin

import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/** Robolectric makes a new App for each test in one JVM and App.onCreate starts Koin: the previous test's Koin goes first. */
class FreshKoin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
    }
}
