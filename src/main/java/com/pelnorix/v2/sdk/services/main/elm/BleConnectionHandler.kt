package com.pelnorix.v2.sdk.services.main.elm

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

/**
 * Keeps a GATT connection to the paired OBD (ELM327) adapter while Bluetooth is on,
 * and reports the connection state through [SdkSettings.isElmDeviceConnected] and [onConnectionChanged].
 */
@SuppressLint("MissingPermission")
class BleConnectionHandler private constructor(
    private val context: Context,
    private val settings: SdkSettings,
    private val onConnectionChanged: (Boolean) -> Unit
) {
    private val tag = BleConnectionHandler::class.java.simpleName
    private var gatt: BluetoothGatt? = null
    private var stateReceiver: BroadcastReceiver? = null

    val bluetoothState: String
        get() = if (BluetoothUtils.getBluetoothAdapter(context)?.state == BluetoothAdapter.STATE_ON) "STATE_ON" else "STATE_OFF"

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            setConnected(newState == BluetoothProfile.STATE_CONNECTED)
        }
    }

    fun registerBluetoothStateChanged() {
        if (stateReceiver != null) return
        stateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_ON -> initializeDeviceListeners()
                    BluetoothAdapter.STATE_OFF -> { disconnect(); close() }
                }
            }
        }.also { context.registerReceiver(it, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)) }
        if (bluetoothState == "STATE_ON") initializeDeviceListeners()
    }

    fun unregisterBluetoothStateChanged() {
        stateReceiver?.let { context.unregisterReceiver(it) }
        stateReceiver = null
    }

    /** Connects to the first paired device that names itself an OBD / ELM adapter. */
    fun initializeDeviceListeners() {
        val device = BluetoothUtils.getBluetoothAdapter(context)?.bondedDevices.orEmpty()
            .firstOrNull { d -> d.name.orEmpty().let { it.contains("OBD", true) || it.contains("ELM", true) } }
        SdkLogger.sdkLogger?.info(context, ModulesPrefixes.BLE, tag, "initializeDeviceListeners, device=${device?.address}")
        if (device != null && gatt == null) gatt = device.connectGatt(context, true, gattCallback)
    }

    fun disconnect() {
        gatt?.disconnect()
        setConnected(false)
    }

    fun close() {
        gatt?.close()
        gatt = null
    }

    private fun setConnected(connected: Boolean) {
        if (settings.isElmDeviceConnected == connected) return
        settings.isElmDeviceConnected = connected
        onConnectionChanged(connected)
    }

    companion object {
        fun create(context: Context, settings: SdkSettings, onConnectionChanged: (Boolean) -> Unit) =
            BleConnectionHandler(context.applicationContext, settings, onConnectionChanged)
    }
}
