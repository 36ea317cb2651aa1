/*
 * Runs a Bluetooth LE scan for ELM devices and gathers the results in a set, using the Lollipop
 * scanner on API 21 and above and the Jelly Bean scanner below that. Callers call startElmScan and
 * later stopScan. The isScanning flag guards both calls: a call made in the wrong state sends a
 * local scan-failed broadcast with an error code and returns. Each scanner reports devices to a
 * closure built in startElmBleScan. While isScanning is true, that closure adds them to
 * setOfElmDevices and hands the caller's updateBlock a new array of every device found so far.
 */
package com.pelnorix.v2.sdk.services.bluetooth

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pelnorix.v2.sdk.services.main.elm.ElmDevice
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

class BleScanner(val context: Context) {

    val tag: String = BleScanner::class.java.simpleName

    /**
     * Holds the devices reported during the current scan; as a set, it skips a device already
     * present, as judged by ElmDevice equality.
     */
    var setOfElmDevices: MutableSet<ElmDevice> = mutableSetOf()


    /**
     * Created on the first scan for its API level and reused by later scans and by
     * stopBluetoothScan.
     */
    var lollyScanner: LollipopScanner? = null

    var jellyBeanScanner: JellyBeanScanner? = null

    var isScanning = false

    fun startElmScan(updateBlock: ((Array<ElmDevice>) -> Unit)? = null) {
        setOfElmDevices.clear()
        if (isScanning) {
            val intent = Intent(SCAN_FAILED_ACTION)
            intent.putExtra(SCAN_FAILED_ERROR_EXTRA, SCAN_ERROR_ALREADY_SCANNING)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

            SdkLogger.sdkLogger?.warn(
                context,
                ModulesPrefixes.BLE,
                tag,
                "startElmScan() ignored, already scanning, isScanning=$isScanning"
            )
            return
        }
        // Set before the scanner starts so that addElmDevice accepts results; startElmBleScan then
        // replaces it with whether the scanner actually started.
        isScanning = true
        startElmBleScan(updateBlock)
    }


    fun stopScan() {
        if (!isScanning) {
            val intent = Intent(SCAN_FAILED_ACTION)
            intent.putExtra(SCAN_FAILED_ERROR_EXTRA, SCAN_ERROR_ALREADY_STOPPED)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

            SdkLogger.sdkLogger?.warn(
                context,
                ModulesPrefixes.BLE,
                tag,
                "stopScan() ignored, already stopped, isScanning=$isScanning"
            )
            return
        }
        // Cleared before stopping, so any result that arrives afterwards is dropped by
        // addElmDevice.
        isScanning = false
        stopBluetoothScan()
    }


    internal fun startElmBleScan(updateBlock: ((Array<ElmDevice>) -> Unit)? = null) {
        // Forwards results only while isScanning is true, and skips a null device.
        val addElmDevice: (ElmDevice?) -> Unit = { device ->
            if (isScanning) {
                device?.let {
                    SdkLogger.sdkLogger?.debug(
                        context,
                        ModulesPrefixes.ELM,
                        tag,
                        "ElmDevice updates: ${it.deviceName} ${it.deviceMacAddress}"
                    )
                    val devices = addToArray(it)
                    updateBlock?.invoke(devices)
                }
            }
            else {
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.ELM, tag, "addElmDevice ignored, isScanning=$isScanning")
            }
        }

        // API level 21 is Lollipop.
        if (Build.VERSION.SDK_INT >= 21) {
            if (lollyScanner == null) {
                lollyScanner = LollipopScanner(context, { devices ->
                    devices.forEach { device ->
                        addElmDevice(device)
                    }
                })
            }
            // If the scanner fails to start, isScanning stays false, so a later startElmScan is
            // not rejected as already scanning.
            isScanning = lollyScanner?.startScan() == true
        } else {
            if (jellyBeanScanner == null) {
                jellyBeanScanner = JellyBeanScanner(context, { devices ->
                    devices.forEach { device ->
                        addElmDevice(device)
                    }
                })
            }
            isScanning = jellyBeanScanner?.startScan() == true
        }
    }


    private fun stopBluetoothScan() {
        if (Build.VERSION.SDK_INT >= 21) {
            lollyScanner?.postStopLeScan()
        } else {
            jellyBeanScanner?.postStopLeScan()
        }
    }




    /**
     * toTypedArray returns a new array, so callers can keep the snapshot while the set keeps
     * growing.
     */
    internal fun addToArray(elmDevice: ElmDevice): Array<ElmDevice> {
        setOfElmDevices.add(elmDevice)
        return setOfElmDevices.toTypedArray()
    }

    fun getElmResult(): Array<ElmDevice> {
        return setOfElmDevices.toTypedArray()
    }

    companion object {
        /**
         * Action and extra key for the local broadcast sent when a start or stop call is rejected;
         * the extra carries one of the error codes below.
         */
        val SCAN_FAILED_ACTION = "com.pelnorix.v2.sdk.services.bluetooth.scan_failed"
        val SCAN_FAILED_ERROR_EXTRA = "com.pelnorix.v2.sdk.services.bluetooth.scan_failed_extra"
        val SCAN_ERROR_ALREADY_SCANNING = 10001
        val SCAN_ERROR_ALREADY_STOPPED  = 10002
        val SCAN_ERROR_BLUETOOTH_OFF    = 10003
    }
}
