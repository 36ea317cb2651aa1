/*
 * Runs a Bluetooth LE scan through the BluetoothAdapter.startLeScan API and wraps each scan result
 * in an ElmDevice that it passes to resultBlock. One LeScanCallback is created on first use and
 * reused for both start and stop, because the adapter identifies the scan to stop by its callback
 * instance.
 */
package com.pelnorix.v2.sdk.services.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context

import com.pelnorix.v2.sdk.services.main.elm.BluetoothUtils
import com.pelnorix.v2.sdk.services.main.elm.ElmDevice
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

class JellyBeanScanner(val context: Context,
                       private val resultBlock: ((Array<ElmDevice>) -> Unit)) {

    val TAG: String = JellyBeanScanner::class.java.simpleName
    var scanCallback: BluetoothAdapter.LeScanCallback? = null


    fun startScan(): Boolean {
        return postStartLeScan()
    }

    /**
     * Returns false when no adapter is available or startLeScan throws. The return inside the
     * inline apply blocks exits this method with startLeScan's own result.
     */
    private fun postStartLeScan(): Boolean {
        BluetoothUtils.getBluetoothAdapter(context)?.apply {
            getLeScanCallback().apply {
                try {
                    return startLeScan(this)
                } catch (e: Exception) {
                    SdkLogger.sdkLogger?.fatal(context, ModulesPrefixes.BLE, TAG, "Internal Android exception in startLeScan()")
                }
            }
        }
        return false
    }

    /**
     * Without an adapter this does nothing; an exception from stopLeScan is logged and not
     * rethrown.
     */
    fun postStopLeScan() {
        BluetoothUtils.getBluetoothAdapter(context)?.apply {
            getLeScanCallback().apply {
                try {
                    stopLeScan(this)
                } catch (e: Exception) {
                    SdkLogger.sdkLogger?.fatal(context, ModulesPrefixes.BLE, TAG, "Internal Android exception in stopLeScan(), e=$e")
                }
            }
        }
    }


    /**
     * Lazily builds the callback once, so start and stop always pass the same object to the
     * adapter.
     */
    fun getLeScanCallback(): BluetoothAdapter.LeScanCallback {
        if (scanCallback == null) {
            scanCallback = object : BluetoothAdapter.LeScanCallback {
                override fun onLeScan(device: BluetoothDevice?, i: Int, bytes: ByteArray?) {
                    SdkLogger.sdkLogger?.debug(context, ModulesPrefixes.ELM, TAG, "got record")
                    val elmDevice = ElmDevice().apply {
                        this.device = device
                        // The int argument is the signal strength of this scan record; device!!
                        // throws if the adapter passes a null device.
                        this.rssi = i
                        this.deviceName = device!!.name
                        this.deviceMacAddress = device.address
                    }
                    // Each record is delivered as a one-element array, so repeated records for one
                    // device produce repeated calls.
                    resultBlock.invoke(arrayOf(elmDevice))
                }
            }
        }
        return scanCallback!!
    }
}
