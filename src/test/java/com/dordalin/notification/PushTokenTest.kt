package com.dordalin.notification

import androidx.work.testing.WorkManagerTestInitHelper
import com.appsflyer.AppsFlyerLib
import com.dordalin.SignedIn
import com.dordalin.await
import com.dordalin.startFirebase
import com.dordalin.ui.activities.MainActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** MainActivity registers the push token and the AppsFlyer id with the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PushTokenTest.ShadowInstanceId::class])
class PushTokenTest {
    @Test
    fun mainActivityRegistersThePushTokenAndTheAppsFlyerId() {
        startFirebase()
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        val signedIn = SignedIn()
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val user = signedIn.server.state.users.getValue(signedIn.user.id)
            assertEquals(TOKEN, await { user.pushId })
            assertEquals("fcm", user.pushType)
            assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(RuntimeEnvironment.getApplication()), await { user.appsflyerId })
        } finally {
            signedIn.server.stop()
        }
    }

    /** Firebase's servers hand out the token; here the test does. */
    @Implements(FirebaseInstanceId::class)
    class ShadowInstanceId {
        @Implementation
        fun getInstanceId(): Task<InstanceIdResult> = Tasks.forResult(object : InstanceIdResult {
            override fun getId() = "instance-1"
            override fun getToken() = TOKEN
        })
    }

    companion object {
        const val TOKEN = "push-token-1"
    }
}
