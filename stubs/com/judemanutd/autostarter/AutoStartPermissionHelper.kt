// Stand-in for AutoStarter (com.github.judemanutd:autostarter): the vendor auto-start settings screen for Build.MANUFACTURER.
package com.judemanutd.autostarter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

class AutoStartPermissionHelper private constructor() {

    private val screens = mapOf(
        "xiaomi" to listOf("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity"),
        "redmi" to listOf("com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity"),
        "letv" to listOf("com.letv.android.letvsafe/com.letv.android.letvsafe.AutobootManageActivity"),
        "asus" to listOf("com.asus.mobilemanager/com.asus.mobilemanager.autostart.AutoStartActivity"),
        "honor" to listOf("com.huawei.systemmanager/com.huawei.systemmanager.optimize.process.ProtectActivity"),
        "huawei" to listOf(
            "com.huawei.systemmanager/com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
            "com.huawei.systemmanager/com.huawei.systemmanager.optimize.process.ProtectActivity"
        ),
        "oppo" to listOf(
            "com.coloros.safecenter/com.coloros.safecenter.permission.startup.StartupAppListActivity",
            "com.oppo.safe/com.oppo.safe.permission.startup.StartupAppListActivity"
        ),
        "vivo" to listOf("com.vivo.permissionmanager/com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        "nokia" to listOf("com.evenwell.powersaving.g3/com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"),
        "samsung" to listOf("com.samsung.android.lool/com.samsung.android.sm.ui.battery.BatteryActivity"),
        "oneplus" to listOf("com.oneplus.security/com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity")
    )

    private fun intents(context: Context): List<Intent> =
        screens[Build.MANUFACTURER.lowercase()].orEmpty()
            .map { Intent().setComponent(ComponentName.unflattenFromString(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            .filter { context.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null }

    /** True when this device's maker has an auto-start screen and it is installed. */
    fun isAutoStartPermissionAvailable(context: Context): Boolean = intents(context).isNotEmpty()

    /** Opens the maker's auto-start screen; false when there is none. */
    fun getAutoStartPermission(context: Context): Boolean {
        val intent = intents(context).firstOrNull() ?: return false
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        private val single by lazy { AutoStartPermissionHelper() }
        @JvmStatic fun getInstance() = single
    }
}
