package com.dordalin.location

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GpsPromptTest {
    @Test
    fun gpsOffAsksToTurnItOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        GpsHelper(activity).turnGPSOn()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastIntentSenderRequest
        assertEquals(GpsHelper.GPS_REQUEST, request.requestCode)
    }
}
