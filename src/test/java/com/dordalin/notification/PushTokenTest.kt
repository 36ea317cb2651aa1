package com.dordalin.notification

import com.appsflyer.AppsFlyerLib
import com.dordalin.await
import com.dordalin.ui.fragments.MainTabsHost
import com.google.firebase.iid.ShadowFirebaseInstanceId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MainActivity registers the push token and the AppsFlyer id with the backend. */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    private val main = MainTabsHost()

    @After
    fun tearDown() = main.stop()

    @Test
    fun mainActivityRegistersThePushTokenAndTheAppsFlyerId() {
        ShadowFirebaseInstanceId.token = TOKEN
        main.start()
        assertEquals(TOKEN, await { main.me.pushId })
        assertEquals("fcm", main.me.pushType)
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(main.app), await { main.me.appsflyerId })
    }

    companion object {
        const val TOKEN = "push-token-1"
    }
}
