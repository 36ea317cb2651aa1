package com.dordalin.notification

import com.appsflyer.AppsFlyerLib
import com.dordalin.await
import com.dordalin.ui.fragments.MainTabsHost
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** MainActivity registers the push token and the AppsFlyer id with the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PushTokenTest.ShadowInstanceId::class])
class PushTokenTest {
    private val main = MainTabsHost()

    @After
    fun tearDown() = main.stop()

    @Test
    fun mainActivityRegistersThePushTokenAndTheAppsFlyerId() {
        main.start()
        assertEquals(TOKEN, await { main.me.pushId })
        assertEquals("fcm", main.me.pushType)
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(main.app), await { main.me.appsflyerId })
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
