// Stand-in for AppKillerManager (com.github.thelittlefireman:AppKillerManager): the device classes and their settings screens.
package com.thelittlefireman.appkillermanager.devices

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.provider.Settings

/** A maker's ROM: which one it is, and the components of its power-saving, auto-start and notification screens. */
abstract class DeviceBase(
    private val makers: List<String>,
    val powerSaving: String?,
    val autoStart: String?,
    val notification: String?
) {
    open fun isThatRom() = makers.any { Build.MANUFACTURER.equals(it, true) || Build.BRAND.equals(it, true) }

    fun intentOf(component: String?): Intent? = component?.let {
        if (it.contains('/')) Intent().setComponent(ComponentName.unflattenFromString(it)) else Intent(it)
    }?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    override fun toString(): String = javaClass.simpleName
}

class Asus : DeviceBase(listOf("asus"), "com.asus.mobilemanager/com.asus.mobilemanager.powersaver.PowerSaverSettings",
    "com.asus.mobilemanager/com.asus.mobilemanager.autostart.AutoStartActivity", "com.asus.mobilemanager/com.asus.mobilemanager.entry.FunctionActivity")

class HTC : DeviceBase(listOf("htc"), Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
    "com.htc.pitroad/com.htc.pitroad.landingpage.activity.LandingPageActivity", null)

class Huawei : DeviceBase(listOf("huawei", "honor"), "com.huawei.systemmanager/com.huawei.systemmanager.optimize.process.ProtectActivity",
    "com.huawei.systemmanager/com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
    "com.huawei.systemmanager/com.huawei.notificationmanager.ui.NotificationManagmentActivity")

class Letv : DeviceBase(listOf("letv", "lemobile"), "com.letv.android.letvsafe/com.letv.android.letvsafe.BackgroundAppManageActivity",
    "com.letv.android.letvsafe/com.letv.android.letvsafe.AutobootManageActivity", null)

class Meizu : DeviceBase(listOf("meizu"), "com.meizu.safe/com.meizu.safe.powerui.PowerAppPermissionActivity",
    "com.meizu.safe/com.meizu.safe.permission.SmartBGActivity", "com.meizu.safe/com.meizu.safe.permission.NotificationActivity")

class OnePlus : DeviceBase(listOf("oneplus"), Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
    "com.oneplus.security/com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity", null)

class Samsung : DeviceBase(listOf("samsung"), "com.samsung.android.lool/com.samsung.android.sm.ui.battery.BatteryActivity", null,
    "com.android.settings/com.android.settings.Settings\$AppNotificationSettingsActivity")

class Xiaomi : DeviceBase(listOf("xiaomi", "redmi", "poco"), "com.miui.powerkeeper/com.miui.powerkeeper.ui.HiddenAppsConfigActivity",
    "com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity",
    "com.android.settings/com.android.settings.Settings\$NotificationFilterActivity")

class ZTE : DeviceBase(listOf("zte"), "com.zte.heartyservice/com.zte.heartyservice.setting.ClearAppSettingsActivity",
    "com.zte.heartyservice/com.zte.heartyservice.autorun.AppAutoRunManager", null)
