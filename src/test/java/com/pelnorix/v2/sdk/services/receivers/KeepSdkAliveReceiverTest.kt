package com.pelnorix.v2.sdk.services.receivers

import android.app.AlarmManager
import com.pelnorix.v2.sdk.SdkOnServer
import com.pelnorix.v2.sdk.services.main.SdkService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KeepSdkAliveReceiverTest {
    private val sdk = SdkOnServer()
    private val alarms = shadowOf(sdk.context.getSystemService(AlarmManager::class.java))

    @After
    fun tearDown() = sdk.stop()

    private fun keepAlive() = alarms.scheduledAlarms.singleOrNull { shadowOf(it.operation).savedIntent.component?.className == KeepSdkAliveReceiver::class.java.name }

    private fun sdkServiceStarted() = generateSequence { shadowOf(sdk.context).nextStartedService }.toList().any { it.component?.className == SdkService::class.java.name }

    @Test
    fun theAlarmStartsTheEnabledSdkAgainInANewProcessUntilItIsDisabled() {
        sdk.await("the alarm set on enabling") { keepAlive() != null }
        sdkServiceStarted() // the first start, seen
        sdk.api.resetInitialization() // a new process
        alarms.fireAlarm(keepAlive()!!)
        sdk.await("the SDK service") { sdkServiceStarted() }
        assertTrue(sdk.api.isInitialized())
        sdk.await("the alarm set again") { keepAlive() != null }
        sdk.api.setEnableSdk(false)
        sdk.await("the alarm cancelled") { keepAlive() == null }
    }
}
