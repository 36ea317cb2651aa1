// Draft: passes alone (and after AccountScreenTest most runs), but in the full suite the drive tab shows no totals within
// await's 5 s (line "total_drives_value"): the MainDataViewModel -> Room -> users flow -> stats request chain is slow or stalled there.
package com.dordalin.ui.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.await
import com.dordalin.server.Sample
import com.dordalin.server.now
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The drive tab of MainActivity: a member's totals, the drives of an incident type, one drive on the map. */
@RunWith(RobolectricTestRunner::class)
class DriveScreensTest {
    private val main = SignedInMain {
        val me = it.server.state.users.getValue(it.user.id)
        it.server.state.markPaid(me.id)
        me.driveProtection = true
        me.driveProtectionToken = "token-1"
        val start = now() - 3600
        // 11 fixes 0.01° of latitude (1.1 km) a minute apart, at 66 km/h, braking hard to a stop at the end
        it.server.state.recordTrack(me, (0..10).map { i -> Sample(10.0 + i * 0.01, 0.0, start + i * 60L, speed = if (i == 10) 0.0 else 66.0) })
    }

    @After
    fun tearDown() = main.signedIn.server.stop()

    private fun list(): RecyclerView = main.view<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1000, 4000) }

    @Test
    fun statsHistoryAndOneDriveOnTheMap() {
        main.tabs.selectedItemId = R.id.driveFragment
        main.idle()
        await { main.text(R.id.total_drives_value).takeIf { it == "1" } }
        assertTrue(main.text(R.id.drive_km_value), main.text(R.id.drive_km_value).startsWith("6.9"))

        main.activity.findViewById<View>(R.id.hard_breaking_title).performClick()
        main.idle()
        assertEquals(R.id.driveHistoryFragment, main.nav.currentDestination!!.id)
        val drive = await { (0 until list().childCount).map { list().getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.overlay) != null } }
        drive.findViewById<View>(R.id.overlay).performClick()
        main.idle()
        assertEquals(R.id.driveProtectionFragment, main.nav.currentDestination!!.id)

        var map: GoogleMap? = null
        main.view<MapView>(R.id.mapView).getMapAsync { map = it }
        await { map?.polylines?.takeIf { it.isNotEmpty() } }
        assertTrue(map!!.markers.size >= 2)
    }
}
