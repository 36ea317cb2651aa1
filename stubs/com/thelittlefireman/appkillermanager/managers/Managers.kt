// Stand-in for AppKillerManager (com.github.thelittlefireman:AppKillerManager): DevicesManager and KillerManager.
package com.thelittlefireman.appkillermanager.managers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.thelittlefireman.appkillermanager.devices.*

object DevicesManager {
    private val devices = listOf(Asus(), HTC(), Huawei(), Letv(), Meizu(), OnePlus(), Samsung(), Xiaomi(), ZTE())

    /** The device class for Build.MANUFACTURER / Build.BRAND, or null for a maker without a killer. */
    @JvmStatic fun getDevice(): DeviceBase? = devices.firstOrNull { it.isThatRom() }
}

object KillerManager {
    enum class Actions { ACTION_AUTOSTART, ACTION_NOTIFICATIONS, ACTION_POWERSAVING }

    private fun intentOf(context: Context, action: Actions): Intent? {
        val device = DevicesManager.getDevice() ?: return null
        val intent = device.intentOf(
            when (action) {
                Actions.ACTION_AUTOSTART -> device.autoStart
                Actions.ACTION_NOTIFICATIONS -> device.notification
                Actions.ACTION_POWERSAVING -> device.powerSaving
            }
        ) ?: return null
        return intent.takeIf { context.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null }
    }

    /** The settings screen for [action] on this device, when it is installed. */
    @JvmStatic fun getIntentFromAction(context: Context, action: Actions): Intent? = intentOf(context, action)

    @JvmStatic fun isActionAvailable(context: Context, action: Actions): Boolean = intentOf(context, action) != null
}
