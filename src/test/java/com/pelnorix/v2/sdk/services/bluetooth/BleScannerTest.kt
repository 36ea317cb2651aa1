package com.pelnorix.v2.sdk.services.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BleScannerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    @Test
    fun aScanThatCouldNotStartWithBluetoothOffDoesNotBlockTheNextOne() {
        val scanner = BleScanner(context)
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF)
        scanner.startElmScan()
        assertFalse(scanner.isScanning)

        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
        scanner.startElmScan()
        assertTrue(scanner.isScanning)
    }
}
