package com.dordalin.datalayer.mode

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.dordalin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModeManagerTest {
    @Test
    fun devMenuServerSwitchIsKeptAndReadBack() {
        val app: Application = RuntimeEnvironment.getApplication()
        assertEquals("Dordalin", app.getString(R.string.app_name))
        val manager = ModeManager(app, DeveloperMode(), ProductionMode())
        assertFalse(manager.isDev)
        assertEquals(ProductionMode().server, manager.currentMode.server)

        manager.setCurrentMode(ModeManager.MODE_DEV)

        val again = ModeManager(app, DeveloperMode(), ProductionMode())
        assertTrue(again.isDev)
        assertEquals(DeveloperMode().server, again.currentMode.server)
    }
}
