package com.pelnorix.v2.sdk.utils.permissions

import android.Manifest
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.pelnorix.android.tracking.R
import com.pelnorix.v2.sdk.utils.GpsPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionsWizardTest {
    @Test
    fun wizardAsksForLocationThenOpensTheGpsPrompt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val wizard = Robolectric.buildActivity(PermissionsWizardActivity::class.java,
            PermissionsWizardActivity.getStartWizardIntent(app, false, false)).setup().get()
        val pager = wizard.findViewById<ViewPager>(R.id.permissionsWizardPager)
        fun show() = wizard.findViewById<View>(R.id.permissionsWizardShowBtn).performClick()

        show()
        val asked = shadowOf(wizard).lastRequestedPermission
        assertEquals(10002, asked.requestCode)
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        wizard.onRequestPermissionsResult(10002, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        assertEquals(1, pager.currentItem)

        show()
        val gps = shadowOf(wizard).nextStartedActivityForResult
        assertEquals(10004, gps.requestCode)
        val prompt = Robolectric.buildActivity(GpsPermissionActivity::class.java, gps.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(10004, shadowOf(prompt).lastIntentSenderRequest.requestCode)
    }
}
