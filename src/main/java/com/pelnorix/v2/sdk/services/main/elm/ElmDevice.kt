package com.pelnorix.v2.sdk.services.main.elm

import android.bluetooth.BluetoothDevice

class ElmDevice {
    var device: BluetoothDevice? = null
    var rssi: Int = 0
    var deviceName: String? = null
    var deviceMacAddress: String? = null
}
