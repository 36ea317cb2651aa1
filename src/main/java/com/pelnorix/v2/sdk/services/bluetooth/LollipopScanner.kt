/*
 * Runs a low-power Bluetooth LE scan through the Android scanner API and turns every scan result
 * into ElmDevice objects handed to the resultBlock callback. startScan checks the adapter state,
 * builds the settings and starts the scan with one cached ScanCallback. postStopLeScan stops the
 * scan with that same callback object, so leScanCallback and mScanner are state shared between the
 * start and stop calls. Scan failures, including Bluetooth being off at start, are broadcast
 * locally as SCAN_FAILED_ACTION with an error code extra, and the exceptions caught here are
 * logged rather than thrown.
 */
package com.pelnorix.v2.sdk.services.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pelnorix.v2.sdk.services.bluetooth.BleScanner.Companion.SCAN_ERROR_BLUETOOTH_OFF
import com.pelnorix.v2.sdk.services.bluetooth.BleScanner.Companion.SCAN_FAILED_ACTION
import com.pelnorix.v2.sdk.services.bluetooth.BleScanner.Companion.SCAN_FAILED_ERROR_EXTRA
import com.pelnorix.v2.sdk.services.main.elm.BluetoothUtils
import com.pelnorix.v2.sdk.services.main.elm.ElmDevice
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

/**
 * resultBlock is invoked from each scan callback with the devices converted from that callback's
 * results; context is used for the adapter lookup, for logging and for local broadcasts.
 */
class LollipopScanner(val context: Context, private val resultBlock: (devices:Array<ElmDevice>)->Unit) {
    val TAG = LollipopScanner::class.java.simpleName
    val RUUVI_LAYOUT = "m:0-2=0499,i:4-19,i:20-21,i:22-23,p:24-24"
    val IBEACON_LAYOUT = "m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24"
    /**
     * Cached by getScanner; it stays null until an adapter yields a scanner, so later calls try
     * again.
     */
    var mScanner: BluetoothLeScanner? = null
    /**
     * Created once by getNewLeScanCallback and then reused, so the object given to stopScan is the
     * same one given to startScan.
     */
    var leScanCallback: ScanCallback? = null

    /**
     * Returns true only when the platform startScan call returned without one of the caught
     * exceptions; the results themselves arrive later through the callback.
     */
    fun startScan(): Boolean {
        if (!isBluetoothOn) {
            // report the failure to listeners instead of starting the scan
            val intent = Intent(SCAN_FAILED_ACTION)
            intent.putExtra(SCAN_FAILED_ERROR_EXTRA, SCAN_ERROR_BLUETOOTH_OFF)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            SdkLogger.sdkLogger?.error(context, ModulesPrefixes.BLE, TAG, "Not starting startScan because bluetooth is off")
            // Listeners learn the reason through SCAN_ERROR_BLUETOOTH_OFF in the broadcast; the
            // caller only sees false.
            return false
        }
        // Never reassigned, so the log below always prints SCAN_MODE_LOW_POWER.
        var scanMode = ScanSettings.SCAN_MODE_LOW_POWER

        // Left empty, which the Android scanner treats as no filtering, so every advertisement it
        // sees is reported.
        val filters: MutableList<ScanFilter> = ArrayList()


        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.BLE, TAG, "starting filtered startScan in " + when (scanMode) {
                                                                                    ScanSettings.SCAN_MODE_BALANCED -> "SCAN_MODE_BALANCED"
                                                                                    ScanSettings.SCAN_MODE_LOW_POWER -> "SCAN_MODE_LOW_POWER"
                                                                                    ScanSettings.SCAN_MODE_OPPORTUNISTIC -> "SCAN_MODE_OPPORTUNISTIC"
                                                                                    else -> "UNKNOWN"
                                                                                })

        val settings = ScanSettings.Builder()
                .setScanMode(scanMode)
                .build()

        return settings?.let { postStartLeScan(filters, it) } == true
    }


    /**
     * A null scanner or any of the three caught exceptions yields false after logging;
     * IllegalStateException is logged as a warning, the other two as fatal.
     */
    private fun postStartLeScan(filters: MutableList<ScanFilter>, settings: ScanSettings): Boolean {
        val scanner = getScanner();
        if (scanner != null) {
            val leScanCallback = getNewLeScanCallback()
            try {
                scanner.startScan(filters, settings, leScanCallback)
                return true
            } catch (e: IllegalStateException) {
                SdkLogger.sdkLogger?.warn(context, ModulesPrefixes.BLE, TAG, "Cannot start startScan. Bluetooth may be turned off.")
            } catch (e: NullPointerException) {
                SdkLogger.sdkLogger?.fatal(context, ModulesPrefixes.BLE, TAG, "Cannot start startScan. Unexpected NPE., e=$e")
            } catch (e: SecurityException) {
                SdkLogger.sdkLogger?.fatal(context, ModulesPrefixes.BLE, TAG, "Cannot start startScan. Security Exception")
            }
        }
        return false
    }



     /**
      * Does nothing except log while the adapter is not in STATE_ON.
      */
     fun postStopLeScan() {
        if (!isBluetoothOn!!) {
            SdkLogger.sdkLogger?.error(context, ModulesPrefixes.BLE, TAG, "Not stopping startScan because bluetooth is off")
            return
        }
        val scanner = getScanner();
        if (scanner != null) {
            // This returns the cached callback when one exists, which lets the platform match this
            // stop request to the scan that is running.
            val leScanCallback = getNewLeScanCallback()
            try {
                SdkLogger.sdkLogger?.debug(context, ModulesPrefixes.BLE, TAG, "Stopping LE startScan on startScan handler")
                scanner.stopScan(leScanCallback)
            } catch (e: IllegalStateException) {
                SdkLogger.sdkLogger?.warn(context, ModulesPrefixes.BLE, TAG, "Cannot stop startScan. Bluetooth may be turned off.")
            } catch (e: NullPointerException) {
                SdkLogger.sdkLogger?.fatal(context, ModulesPrefixes.BLE, TAG, "Cannot stop startScan. Unexpected NPE.")
            } catch (e: SecurityException) {
                SdkLogger.sdkLogger?.fatal(context, ModulesPrefixes.BLE, TAG, "Cannot stop startScan.  Security Exception")
            }
        }
    }

    /**
     * False when no adapter is returned, when the state is anything other than STATE_ON (for
     * example while the adapter is still turning on), or when reading the state throws
     * SecurityException.
     */
    private val isBluetoothOn: Boolean
        private get() {
            var bluetoothOn = false
            try {
                val adapter = BluetoothUtils.getBluetoothAdapter(context)
                if (adapter != null) {
                    bluetoothOn = adapter.state == BluetoothAdapter.STATE_ON
                }
            } catch (e: SecurityException) {
                SdkLogger.sdkLogger?.fatal(context, ModulesPrefixes.BLE, TAG, "SecurityException checking if bluetooth is on")
            }
            return bluetoothOn
        }

    /**
     * Returns the cached scanner, or fetches one from the adapter on first use; a
     * SecurityException leaves the cache unchanged and returns whatever it already held.
     */
    private fun getScanner(): BluetoothLeScanner? {
        try {
            if (mScanner == null) {
                SdkLogger.sdkLogger?.info(context, ModulesPrefixes.BLE, TAG, "Making new Android L scanner")
                val adapter = BluetoothUtils.getBluetoothAdapter(context)
                    mScanner = adapter?.bluetoothLeScanner
                if (mScanner == null) {
                    SdkLogger.sdkLogger?.fatal(context, ModulesPrefixes.BLE, TAG, "Failed to make new Android L scanner")
                }
            }
        } catch (e: SecurityException) {
            SdkLogger.sdkLogger?.fatal(context, ModulesPrefixes.BLE, TAG, "SecurityException making new Android L scanner")
        }
        return mScanner
    }

    /**
     * The ScanCallback is built only on the first call, and every later call returns that same
     * instance.
     */
    private fun getNewLeScanCallback():ScanCallback {
        if (leScanCallback == null) {
            leScanCallback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, scanResult: ScanResult) {
                    SdkLogger.sdkLogger?.debug(context, ModulesPrefixes.BLE, TAG, "got record")

                    // Service UUIDs are only logged; they play no part in building the device
                    // list.
                    scanResult.scanRecord!!.serviceUuids?.forEach {
                        SdkLogger.sdkLogger?.debug(context, ModulesPrefixes.BLE, TAG, "with service uuid: $it")

                    }


                    // A single result becomes a one-element array that is passed to resultBlock.
                    resultBlock(handleResult(scanResult))
                }

                override fun onBatchScanResults(results: List<ScanResult>) {
                    SdkLogger.sdkLogger?.debug(context, ModulesPrefixes.BLE, TAG, "got batch records")
                    // The batch keeps its order: three results give three ElmDevices, index for
                    // index.
                    resultBlock(handleResult(*results.toTypedArray()))
                }

                // The raw errorCode is broadcast before it is logged, so listeners get the
                // platform code even when the when branch below does not recognise it.
                override fun onScanFailed(errorCode: Int) {
                    val intent = Intent(SCAN_FAILED_ACTION)
                    intent.putExtra(SCAN_FAILED_ERROR_EXTRA, errorCode)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    when (errorCode) {
                        SCAN_FAILED_ALREADY_STARTED -> SdkLogger.sdkLogger?.error(context, ModulesPrefixes.BLE, TAG, "Scan failed: a BLE startScan with the same settings is already started by the app")
                        SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> SdkLogger.sdkLogger?.error(context, ModulesPrefixes.BLE, TAG, "Scan failed: app cannot be registered")
                        SCAN_FAILED_FEATURE_UNSUPPORTED -> SdkLogger.sdkLogger?.error(context, ModulesPrefixes.BLE, TAG, "Scan failed: power optimized startScan feature is not supported")
                        SCAN_FAILED_INTERNAL_ERROR -> SdkLogger.sdkLogger?.error(context, ModulesPrefixes.BLE, TAG, "Scan failed: internal error")
                        else -> SdkLogger.sdkLogger?.error(context, ModulesPrefixes.BLE, TAG, "Scan failed with unknown error (errorCode=$errorCode)")
                    }
                }
            }
        }
            return leScanCallback ?: throw NullPointerException()
    }

    /**
     * Builds one ElmDevice per result, copying the BluetoothDevice, rssi, name and address; the
     * name comes from BluetoothDevice.getName and so can be null.
     */
    private fun handleResult(vararg scanResult: ScanResult): Array<ElmDevice> {

       return Array(scanResult!!.size) {
           ElmDevice().apply {
               this.device = scanResult[it].device
               this.rssi = scanResult[it].rssi
               this.deviceName = scanResult[it].device!!.name
               this.deviceMacAddress = scanResult[it].device!!.address
           }


        }
    }
}
