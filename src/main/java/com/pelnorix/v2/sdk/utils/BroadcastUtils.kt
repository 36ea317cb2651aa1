/*
 * Builds BroadcastReceiver objects that turn system broadcasts about Wi-Fi and mobile data, GPS,
 * chargers, Bluetooth and power saving into Kotlin callbacks. The Wi-Fi and GPS receivers each
 * keep their own last-seen state and call back only when a broadcast finds it changed. The other
 * receivers forward every broadcast they get. These factories only create receivers; callers
 * register them.
 */
package com.pelnorix.v2.sdk.utils

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

object BroadcastUtils {

    fun getWifiReceiver(context: Context, enabledBlock: (Boolean, Boolean) -> Unit): BroadcastReceiver =
        object : BroadcastReceiver() {
            // The baseline is read when the receiver is created, so a first broadcast with
            // unchanged state produces no callback.
            var wifiEnabled = NetworkUtils.isWiFiEnabled(context)
            var mDataEnabled = NetworkUtils.isMobileDataEnable(context)
            override fun onReceive(context: Context, intent: Intent) {
                // Both flags are updated before one callback fires. For example, Wi-Fi going true
                // to false and data going false to true gives a single call with (false, true).
                var change = false
                val currentWiFiState = NetworkUtils.isWiFiEnabled(context)
                if (wifiEnabled != currentWiFiState) {
                    wifiEnabled = currentWiFiState
                    change = true
                }
                val currentMobilDataState = NetworkUtils.isMobileDataEnable(context)
                if (mDataEnabled != currentMobilDataState) {
                    mDataEnabled = currentMobilDataState
                    change = true
                }
                if (change) {
                    enabledBlock(wifiEnabled, mDataEnabled)
                }
            }
        }

    fun getGpsReceiver(context: Context, enabledBlock: (Boolean) -> Unit): BroadcastReceiver =
        object : BroadcastReceiver() {
            var gpsAvailable = LocationUtils.isGpsAvailable(context)
            override fun onReceive(context: Context, intent: Intent) {
                val currentGPSState = LocationUtils.isGpsAvailable(context)
                if (currentGPSState != gpsAvailable) {
                    // notify only when the GPS state actually changes
                    gpsAvailable = currentGPSState
                    enabledBlock(gpsAvailable)
                }
            }
        }

    /**
     * Both factories build the same receiver, which ignores the intent. Whether it reports a
     * connect or a disconnect depends only on what it is registered for.
     */
    fun getChargerConnectedReceiver(connectedBlock: () -> Unit): BroadcastReceiver =
        ChargerStateChangedReceiver(connectedBlock)

    fun getChargerDisconnectedReceiver(connectedBlock: () -> Unit): BroadcastReceiver =
        ChargerStateChangedReceiver(connectedBlock)

    fun getBluetoothReceiver(
        context: Context,
        enabledBlock: (Boolean) -> Unit
    ): BroadcastReceiver = BluetoothBroadcastReceiver(context, enabledBlock)

    fun getPowerSavingStateChangedReceiver(callback: (Boolean) -> Unit): BroadcastReceiver {
        return PowerSavingStateChangedReceiver(callback)
    }

    private class PowerSavingStateChangedReceiver(
        val callback: (Boolean) -> Unit
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reads the current mode instead of intent extras and calls back on every broadcast,
            // even if the mode is unchanged.
            callback.invoke(BatteryUtils.isBatterySavingModeEnabled(context))
        }
    }

    private class BluetoothBroadcastReceiver(context: Context, val enabledBlock: (Boolean) -> Unit) :
        BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // A missing extra yields ERROR, and it, TURNING_ON and TURNING_OFF match no
                // branch, so no callback fires.
                val stateChanged = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)

                when (stateChanged) {
                    BluetoothAdapter.STATE_ON -> enabledBlock.invoke(true)
                    BluetoothAdapter.STATE_OFF -> enabledBlock.invoke(false)
                }
            }
        }
    }

    private class ChargerStateChangedReceiver(val connectedBlock: () -> Unit) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            connectedBlock()
        }
    }

}
