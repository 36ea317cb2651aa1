/*
 * Runs a step-by-step setup screen that asks the user for whatever the tracking SDK still lacks.
 * It covers location and activity-recognition runtime permissions, GPS, exemption from battery
 * optimization, and vendor power, autostart and notification settings. initWizard checks each item
 * once and builds an ordered list of page codes for the missing ones; a pager that cannot be
 * swiped shows one page per code. The button launches the request for the current page. Every
 * outcome, from onRequestPermissionsResult or onActivityResult, goes through manageWizardPage,
 * which moves on or calls finishWizard to return one of the companion's result codes.
 */
package com.pelnorix.v2.sdk.utils.permissions

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.pelnorix.android.tracking.R
import com.pelnorix.v2.sdk.TrackingApi
import com.pelnorix.v2.sdk.model.prefs.SdkSettings
import com.pelnorix.v2.sdk.utils.BatteryUtils
import com.pelnorix.v2.sdk.utils.GpsPermissionActivity
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger
import com.thelittlefireman.appkillermanager.devices.Asus
import com.thelittlefireman.appkillermanager.devices.HTC
import com.thelittlefireman.appkillermanager.devices.Huawei
import com.thelittlefireman.appkillermanager.devices.Letv
import com.thelittlefireman.appkillermanager.devices.Meizu
import com.thelittlefireman.appkillermanager.devices.OnePlus
import com.thelittlefireman.appkillermanager.devices.Samsung
import com.thelittlefireman.appkillermanager.devices.Xiaomi
import com.thelittlefireman.appkillermanager.devices.ZTE
import com.thelittlefireman.appkillermanager.managers.DevicesManager
import com.thelittlefireman.appkillermanager.managers.KillerManager

/**
 * One run of the wizard keeps its page list inside the closures built in initWizard, so the button
 * handler and the pager both index into the same list. The vendor settings intents are captured
 * there too and reused when their page's button is tapped.
 */
class PermissionsWizardActivity : Activity() {
    /**
     * Each getter calls findViewById on every access, so these are only usable after
     * setContentView in onCreate.
     */
    private val permissionsWizardPager get() = findViewById<NoScrollViewPager>(R.id.permissionsWizardPager)
    private val permissionsWizardPagerStep get() = findViewById<android.widget.TextView>(R.id.permissionsWizardPagerStep)
    private val permissionsWizardShowBtn get() = findViewById<android.view.View>(R.id.permissionsWizardShowBtn)

    companion object {
        // Request code a caller can pair with getStartWizardIntent when it launches this activity
        // for a result.
        const val WIZARD_PERMISSIONS_CODE = 50005

        const val WIZARD_RESULT_CANCELED = RESULT_CANCELED // After user presses back(without permissions)
        const val WIZARD_RESULT_ALL_GRANTED = RESULT_OK // Permissions were granted
        // The value 1 keeps this distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so a caller
        // can tell all three outcomes apart.
        const val WIZARD_RESULT_NOT_ALL_GRANTED = 1 // Permissions weren't granted without using back button

        // Extra keys written by getStartWizardIntent and read back in onCreate; when an extra is
        // absent it defaults to false.
        private const val WIZARD_AGGRESSIVE_MODE = "wizard_aggressive_mode"
        private const val WIZARD_AGGRESSIVE_PAGE_MODE = "wizard_aggressive_page_mode"

        // With SINGLE_TOP, if this wizard is already at the top of its task, that instance gets
        // the intent instead of a new one being stacked. The first flag blocks the back key and
        // makes finishWizard restart from page 0 while anything is missing. The second flag keeps
        // the user on a page whose request was refused.
        fun getStartWizardIntent(context: Context, enableAggressivePermissionsWizard: Boolean, enableAggressivePermissionsWizardPage: Boolean): Intent {
            val intent = Intent(context, PermissionsWizardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra(WIZARD_AGGRESSIVE_MODE, enableAggressivePermissionsWizard)
            intent.putExtra(WIZARD_AGGRESSIVE_PAGE_MODE, enableAggressivePermissionsWizardPage)
            return intent
        }
    }

    /**
     * Page to show first; onCreate sets it, and initWizard applies it to the pager after the
     * adapter is attached.
     */
    private var currentPageIndex: Int = 0

    private var enabledAggressivePermissionsWizard: Boolean = false
    private val ARG_EXTRA_STATE = "arg_extra_state"
    private var enabledAggressivePermissionsWizardPage: Boolean = false

    private val layoutRes = R.layout.activity_permissions_wizard
    /**
     * Created in initWizard and used to store which vendor settings pages count as handled, so
     * later runs can leave them out.
     */
    private var sdkSettings: SdkSettings? = null
    /**
     * Built once; the ?: run guard in initWizard keeps an existing adapter if initWizard runs
     * again on the same instance.
     */
    private var adapterForWizard: PermissionsWizardAdapter? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ARG_EXTRA_STATE, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        currentPageIndex = if (savedInstanceState != null) savedInstanceState.getInt(ARG_EXTRA_STATE) else 0
        // A null intent or a missing extra leaves both flags false, which gives the non-aggressive
        // behaviour.
        enabledAggressivePermissionsWizard = intent?.getBooleanExtra(WIZARD_AGGRESSIVE_MODE, false) ?: false
        enabledAggressivePermissionsWizardPage = intent?.getBooleanExtra(WIZARD_AGGRESSIVE_PAGE_MODE, false) ?: false
        // initWizard must run after setContentView, because it reads the pager, step label and
        // button views.
        initWizard()
    }

    /**
     * The order of the adds below fixes the page order: location, activity recognition and GPS
     * first, then the vendor settings pages, then battery optimization last.
     */
    private fun initWizard() {
        //check gps
        val gpsEnabled = LocationUtils.isGpsAvailable(this)
        //check require runtime permission - Fine location
        val fineLocationEnabled = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Background location is a separate runtime permission only from Android Q. On older
        // versions it counts as granted, so there the location page appears only when fine
        // location is missing.
        val backgroundLocationEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) else true

        //check battery optimized
        val batteryOptimized = BatteryUtils.checkBatteryOptimized(this)

        //check require runtime permission - Activity recognition
        val activityRecognitionEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            (ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED) else true

        //generate permissions; each page code is also the request code of its permission or settings screen
        val permissionsList = mutableListOf<Int>()
        // One page covers both location permissions. For example, on Q with fine location granted
        // but background denied, the page is still added, and its button asks for both again.
        if (!fineLocationEnabled || !backgroundLocationEnabled) permissionsList.add(PermissionsCodes.REQUEST_CODE_ASK_LOCATION_PERMISSIONS)
        // This page can only be added on Q and later, because activityRecognitionEnabled is forced
        // to true below Q. That is why the pre-Q button branch needs no case for it.
        if (!activityRecognitionEnabled) permissionsList.add(PermissionsCodes.REQUEST_CODE_ASK_ACTIVITY_RECOGNITION_PERMISSIONS)
        if (!gpsEnabled) permissionsList.add(PermissionsCodes.REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR)

        sdkSettings = SdkSettings(this)
        val powerManagementSettingsShown = sdkSettings!!.getPowerManagementSettingsShown()
        val autostartSettingsShown = sdkSettings!!.getAutostartSettingsShown()
        val notificationSettingsShown = sdkSettings!!.getNotificationSettingsShown()

        // Each intent may be null when the vendor library has nothing for this device. The same
        // three intents are captured by the button listener and launched from there.
        val powerSavingSettingsIntent = KillerManager.getIntentFromAction(this, KillerManager.Actions.ACTION_POWERSAVING)
        val autoStartSettingsIntent = KillerManager.getIntentFromAction(this, KillerManager.Actions.ACTION_AUTOSTART)
        val notificationSettingsIntent = KillerManager.getIntentFromAction(this, KillerManager.Actions.ACTION_NOTIFICATIONS)

        // a settings page is offered only if the action is available and its intent could be built
        val powerSavingSettingsAvailable = KillerManager.isActionAvailable(this, KillerManager.Actions.ACTION_POWERSAVING) && powerSavingSettingsIntent != null &&
                (!powerManagementSettingsShown || batteryOptimized)
        // Autostart and notification pages are offered only until their shown flag is stored.
        // Power saving, by the condition above, comes back while the app is still
        // battery-optimized. Example: shown=true and batteryOptimized=true give available=true,
        // and the transaction below then resets shown to false.
        val autoStartSettingsAvailable = KillerManager.isActionAvailable(this, KillerManager.Actions.ACTION_AUTOSTART) && autoStartSettingsIntent != null &&
                !autostartSettingsShown
        val notificationSettingsAvailable = KillerManager.isActionAvailable(this, KillerManager.Actions.ACTION_NOTIFICATIONS) && notificationSettingsIntent != null &&
                !notificationSettingsShown

        SdkLogger.sdkLogger?.info(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "device = ${DevicesManager.getDevice()}")
        SdkLogger.sdkLogger?.info(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "powerSavingSettingsIntent = ${powerSavingSettingsIntent}")
        SdkLogger.sdkLogger?.info(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "autoStartSettingsIntent = ${autoStartSettingsIntent}")
        SdkLogger.sdkLogger?.info(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "notificationSettingsIntent = ${notificationSettingsIntent}")
        SdkLogger.sdkLogger?.info(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "powerSavingSettingsAvailable = ${powerSavingSettingsAvailable}")
        SdkLogger.sdkLogger?.info(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "autoStartSettingsAvailable = ${autoStartSettingsAvailable}")
        SdkLogger.sdkLogger?.info(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "notificationSettingsAvailable = ${notificationSettingsAvailable}")

        // Vendor pages follow the runtime and GPS pages in this fixed order: power management,
        // autostart, notifications.
        if (powerSavingSettingsAvailable) permissionsList.add(PermissionsCodes.REQUEST_CODE_ASK_POWER_MANAGMENT)
        if (autoStartSettingsAvailable) permissionsList.add(PermissionsCodes.REQUEST_CODE_ASK_AUTOSTART_SETTINGS)
        if (notificationSettingsAvailable) permissionsList.add(PermissionsCodes.REQUEST_CODE_ASK_NOTIFICATION_SETTINGS)
        // Inside executeTransaction, any setting that cannot be offered is marked as shown so that
        // later checks treat it as done. Power management is marked as not shown again while the
        // app stays battery-optimized, which matches the availability rule above.
        sdkSettings?.executeTransaction {
            if (!powerSavingSettingsAvailable) sdkSettings?.setPowerManagementSettingsShown(true)
            if (!autoStartSettingsAvailable) sdkSettings?.setAutostartSettingsShown(true)
            if (!notificationSettingsAvailable) sdkSettings?.setNotificationSettingsShown(true)
            if (powerSavingSettingsAvailable) {
                if (batteryOptimized) {
                    sdkSettings?.setPowerManagementSettingsShown(false)
                }
            }
            SdkLogger.sdkLogger?.warn(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "initWizard sdkSettings.executeTransaction settings isShown set true for unavailable settings")
        }

        //here we need to check if the device is optimizing battery
        if (batteryOptimized) permissionsList.add(PermissionsCodes.REQUEST_CODE_ASK_IGNORE_BATTERY_OPTIMIZATIONS)

        // With nothing missing the wizard ends at once. finishWizard still asks TrackingApi, so
        // the result comes from its own check rather than from this list.
        if (permissionsList.isEmpty()) {
            finishWizard()
        }

        // The listener captures permissionsList, so the pager's current index maps straight to a
        // page code. Each branch either starts a request, whose outcome arrives in
        // onRequestPermissionsResult or onActivityResult, or advances at once when battery
        // optimization is already ignored. If an intent does not resolve to an exported activity,
        // the tap does nothing and the page stays.
        permissionsWizardShowBtn.setOnClickListener {
            // Above P means Q or later, where background location and activity recognition are
            // runtime permissions. The else branch asks only for fine location and has no
            // activity-recognition case, because that page is never added below Q.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                when (permissionsList[permissionsWizardPager.currentItem]) {
                    PermissionsCodes.REQUEST_CODE_ASK_LOCATION_PERMISSIONS -> showPermissionsDialog(PermissionsCodes.REQUEST_CODE_ASK_LOCATION_PERMISSIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    PermissionsCodes.REQUEST_CODE_ASK_ACTIVITY_RECOGNITION_PERMISSIONS -> showPermissionsDialog(PermissionsCodes.REQUEST_CODE_ASK_ACTIVITY_RECOGNITION_PERMISSIONS, Manifest.permission.ACTIVITY_RECOGNITION)
                    // GpsPermissionActivity answers through onActivityResult under the same code:
                    // RESULT_OK advances, and any other result counts as refused.
                    PermissionsCodes.REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR -> startActivityForResult(Intent(this, GpsPermissionActivity::class.java), PermissionsCodes.REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR)
                    PermissionsCodes.REQUEST_CODE_ASK_IGNORE_BATTERY_OPTIMIZATIONS -> {
                        // The battery-exemption API exists only from M; below M this branch does
                        // nothing, so the tap leaves the page unchanged.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val intent = Intent()
                            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
                            val packageName = packageName
                            // Checked again at tap time because the exemption may have been
                            // granted elsewhere since initWizard ran. In that case the page is
                            // passed without opening settings.
                            val isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(packageName)
                            if (isIgnoringBatteryOptimizations) {
                                // already granted permission
                                manageWizardPage(true)
                            } else {
                                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                                // The package: URI names this app as the one to exempt.
                                intent.data = Uri.parse("package:$packageName")
                                if (isIntentAccessible(intent)) {
                                    startActivityForResult(intent, PermissionsCodes.REQUEST_CODE_ASK_IGNORE_BATTERY_OPTIMIZATIONS)
                                }
                            }
                        }
                    }
                    PermissionsCodes.REQUEST_CODE_ASK_POWER_MANAGMENT -> {
                        // The null check is needed because the captured intent is nullable. The
                        // launch is also skipped when the intent resolves to no exported activity.
                        if (powerSavingSettingsIntent != null && isIntentAccessible(powerSavingSettingsIntent)) {
                            startActivityForResult(powerSavingSettingsIntent, PermissionsCodes.REQUEST_CODE_ASK_POWER_MANAGMENT)
                        }
                    }
                    PermissionsCodes.REQUEST_CODE_ASK_AUTOSTART_SETTINGS -> {
                        if (autoStartSettingsIntent != null && isIntentAccessible(autoStartSettingsIntent)) {
                            startActivityForResult(autoStartSettingsIntent, PermissionsCodes.REQUEST_CODE_ASK_AUTOSTART_SETTINGS)
                        }
                    }
                    PermissionsCodes.REQUEST_CODE_ASK_NOTIFICATION_SETTINGS -> {
                        if (notificationSettingsIntent != null && isIntentAccessible(notificationSettingsIntent)) {
                            startActivityForResult(notificationSettingsIntent, PermissionsCodes.REQUEST_CODE_ASK_NOTIFICATION_SETTINGS)
                        }
                    }
                }
            } else {
                when (permissionsList[permissionsWizardPager.currentItem]) {
                    PermissionsCodes.REQUEST_CODE_ASK_LOCATION_PERMISSIONS -> showPermissionsDialog(PermissionsCodes.REQUEST_CODE_ASK_LOCATION_PERMISSIONS, Manifest.permission.ACCESS_FINE_LOCATION)
                    PermissionsCodes.REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR -> startActivityForResult(Intent(this, GpsPermissionActivity::class.java), PermissionsCodes.REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR)
                    PermissionsCodes.REQUEST_CODE_ASK_IGNORE_BATTERY_OPTIMIZATIONS -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val intent = Intent()
                            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
                            val packageName = packageName
                            val isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(packageName)
                            if (isIgnoringBatteryOptimizations) {
                                // already granted permission
                                manageWizardPage(true)
                            } else {
                                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                                intent.data = Uri.parse("package:$packageName")
                                if (isIntentAccessible(intent)) {
                                    startActivityForResult(intent, PermissionsCodes.REQUEST_CODE_ASK_IGNORE_BATTERY_OPTIMIZATIONS)
                                }
                            }
                        }
                    }
                    PermissionsCodes.REQUEST_CODE_ASK_POWER_MANAGMENT -> {
                        if (powerSavingSettingsIntent != null && isIntentAccessible(powerSavingSettingsIntent)) {
                            startActivityForResult(powerSavingSettingsIntent, PermissionsCodes.REQUEST_CODE_ASK_POWER_MANAGMENT)
                        }
                    }
                    PermissionsCodes.REQUEST_CODE_ASK_AUTOSTART_SETTINGS -> {
                        if (autoStartSettingsIntent != null && isIntentAccessible(autoStartSettingsIntent)) {
                            startActivityForResult(autoStartSettingsIntent, PermissionsCodes.REQUEST_CODE_ASK_AUTOSTART_SETTINGS)
                        }
                    }
                    PermissionsCodes.REQUEST_CODE_ASK_NOTIFICATION_SETTINGS -> {
                        if (notificationSettingsIntent != null && isIntentAccessible(notificationSettingsIntent)) {
                            startActivityForResult(notificationSettingsIntent, PermissionsCodes.REQUEST_CODE_ASK_NOTIFICATION_SETTINGS)
                        }
                    }
                }
            }
        }

        // Creates the adapter only if none exists, so a repeated initWizard keeps the first page
        // list.
        adapterForWizard ?: run {
            adapterForWizard = PermissionsWizardAdapter(permissionsList, this)
        }

        // Shows step 1 out of the page count. Later steps are set by the listener below, from the
        // selected position plus one.
        permissionsWizardPagerStep.text = this.getString(R.string.wizard_telematics_step, (1).toString(), adapterForWizard!!.count.toString())
        permissionsWizardPager.adapter = adapterForWizard
        // Swiping is off, so the page changes only when manageWizardPage or finishWizard set
        // currentItem.
        permissionsWizardPager.setPagingEnabled(false)
        // Keeps every page alive by setting the limit to the count minus one. For example, 4 pages
        // give 3 off-screen pages.
        permissionsWizardPager.adapter!!.count.let { offPages ->
            permissionsWizardPager.offscreenPageLimit = offPages - 1
        }
        permissionsWizardPager.currentItem = currentPageIndex
        permissionsWizardPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(currentPosition: Int) {
                // position is zero-based, so selecting index 2 of 5 pages shows step 3 of 5.
                permissionsWizardPagerStep.text = this@PermissionsWizardActivity.getString(R.string.wizard_telematics_step, (currentPosition + 1).toString(), (adapterForWizard!!.count).toString())
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
    }

    /**
     * The system answers in onRequestPermissionsResult with the same request code.
     */
    private fun showPermissionsDialog(requestCode: Int, vararg permission: String) {
        requestPermissions(permission, requestCode)
    }

    /**
     * Location and activity-recognition answers are handled the same way, without looking at
     * requestCode. The method gathers every result that is not granted; if there are none, the
     * page is passed. An empty grantResults, which is what the platform delivers when the request
     * is interrupted, also leaves the list empty and so advances the page.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        var allPermissionsGranted = mutableListOf<Int>()
        for (value in grantResults) {
            if (value != PackageManager.PERMISSION_GRANTED) allPermissionsGranted.add(value)
        }

        if (allPermissionsGranted.isEmpty()) {
            SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "checkPermissions - permissions were granted")
            // All permissions were granted!
            manageWizardPage(true)
            return
        }

        // Check if any permissions were denied in this last request.
        for (i in permissions.indices.reversed()) {
            // Walks from the last permission backwards and acts on the first denied one it finds,
            // then returns. Example: with fine granted and background denied, the background entry
            // decides. When shouldShowRequestPermissionRationale is false after a denial, the code
            // treats it as a permanent denial.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue
            }
            SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "checkPermissions - permissions DENIED")

            /**
             * In this case the user does not grant a required permission
             */
            if (shouldShowRequestPermissionRationale(permissions[i])) {
                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "checkPermissions - permissions DENIED but not permanently")

                /**
                 * In this case the user does not grant a required permission but didn't say it permanently
                 * try to grant again later
                 */
                manageWizardPage(false)
                return

            } else {
                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "checkPermissions - permissions DENIED user has denied permission permanently!")

                // Choosing settings leaves the page unchanged, so after coming back the user taps
                // the button again to repeat the request. Choosing not now counts as refused.
                val builder = AlertDialog.Builder(this)
                builder.apply {
                    setMessage(R.string.dialog_telematics_instructions_permission)
                    setTitle(R.string.dialog_telematics_permission_denied)
                    setPositiveButton(getString(R.string.dialog_telematics_settings)) { _, _ -> openAppSettings() }
                    setNegativeButton(getString(R.string.dialog_telematics_not_now)) { _, _ ->
                        manageWizardPage(false)
                    }
                }.create().show()
                return
            }
        }
    }

    /**
     * Picks the block by request code, matching the page whose screen or helper returned. Most
     * paths end in manageWizardPage. Some paths only log and leave the page where it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PermissionsCodes.REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR) {
            if (resultCode == RESULT_OK) {
                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult GPS Google sensors - RESULT_OK permissions were granted")
                // All permissions were granted!
                manageWizardPage(true)
            } else {
                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult GPS Google sensors - RESULT_CANCELED permissions were NOT granted")
                manageWizardPage(false)
            }
        }

        // Power-management screens report back differently per vendor. For the listed vendors, any
        // RESULT_OK counts as done. On Xiaomi, only a user_configure extra equal to no_restrict
        // counts; any other value counts as refused, and if the extra is missing the page does not
        // change. On other devices no page change follows.
        if (requestCode == PermissionsCodes.REQUEST_CODE_ASK_POWER_MANAGMENT) {
            if (resultCode == RESULT_OK) {
                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult REQUEST_CODE_ASK_POWER_MANAGMENT - data: ${data}, ${data?.dataString}")
                (data?.extras?.keySet()?.toMutableSet())?.forEach {
                    SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult REQUEST_CODE_ASK_POWER_MANAGMENT - key: ${it}, data = ${data!!.extras!!.get(it)}")
                }
                val manufacturer = DevicesManager.getDevice()
                if (manufacturer is Asus || manufacturer is Huawei || manufacturer is Letv || manufacturer is Meizu ||
                        manufacturer is OnePlus || manufacturer is HTC || manufacturer is Samsung || manufacturer is ZTE) {

                    sdkSettings?.executeTransaction {
                        sdkSettings?.setPowerManagementSettingsShown(true)

                        SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "sdkSettings.executeTransaction setPowerManagementSettingsShown true")
                    }

                    manageWizardPage(true)

                } else if (manufacturer is Xiaomi) {
                    if (data?.extras?.keySet()?.contains("user_configure") == true) {
                        val selectedOption = data!!.extras?.get("user_configure")
                        if (selectedOption == "no_restrict") {
                            //this means user allowed run in background no restrict
                            SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult REQUEST_CODE_ASK_POWER_MANAGMENT - RESULT_OK permissions were granted")

                            sdkSettings?.executeTransaction {
                                sdkSettings?.setPowerManagementSettingsShown(true)

                                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "sdkSettings.executeTransaction setPowerManagementSettingsShown true for XIAOMI")
                            }

                            manageWizardPage(true)
                        } else {
                            SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult REQUEST_CODE_ASK_POWER_MANAGMENT - RESULT_OK permissions were NOT granted, choosed ${data!!.extras?.get("user_configure")}")
                            manageWizardPage(false)
                        }
                    }
                }
            } else {
                // On cancel the page is marked shown for every vendor, so later runs offer it
                // again only while the app is battery-optimized. The listed vendors then advance,
                // Xiaomi counts as refused, and other devices stay on the page.
                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult REQUEST_CODE_ASK_POWER_MANAGMENT - RESULT_CANCELED permissions were NOT granted")
                sdkSettings?.executeTransaction {
                    sdkSettings?.setPowerManagementSettingsShown(true)

                    SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "sdkSettings.executeTransaction setPowerManagementSettingsShown true")
                }

                val manufacturer = DevicesManager.getDevice()
                if (manufacturer is Asus || manufacturer is Huawei || manufacturer is Letv || manufacturer is Meizu ||
                        manufacturer is OnePlus || manufacturer is HTC || manufacturer is Samsung || manufacturer is ZTE) {

                    sdkSettings?.executeTransaction {
                        sdkSettings?.setPowerManagementSettingsShown(true)

                        SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "sdkSettings.executeTransaction setPowerManagementSettingsShown true")
                    }

                    manageWizardPage(true)

                } else if (manufacturer is Xiaomi) {
                    manageWizardPage(false)
                }
            }
        }

        // The result code is only logged. Any return from the autostart screen marks it shown, so
        // it drops out of later runs, and advances the page.
        if (requestCode == PermissionsCodes.REQUEST_CODE_ASK_AUTOSTART_SETTINGS) {
            SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult REQUEST_CODE_ASK_AUTOSTART_SETTINGS - resultCode = $resultCode")
            SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult REQUEST_CODE_ASK_AUTOSTART_SETTINGS - data: ${data}, ${data?.dataString}")
            (data?.extras?.keySet()?.toMutableSet())?.forEach {
                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult REQUEST_CODE_ASK_AUTOSTART_SETTINGS - key: ${it}, data = ${data!!.extras!!.get(it)}")
            }

            sdkSettings?.executeTransaction {
                sdkSettings?.setAutostartSettingsShown(true)

                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "sdkSettings.executeTransaction setAutostartSettingsShown true")
            }

            manageWizardPage(true)
        }

        // Same handling as autostart: any return marks notification settings as shown and moves
        // on, whatever resultCode is.
        if (requestCode == PermissionsCodes.REQUEST_CODE_ASK_NOTIFICATION_SETTINGS) {
            SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult REQUEST_CODE_ASK_NOTIFICATION_SETTINGS - resultCode = $resultCode")
            SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult REQUEST_CODE_ASK_NOTIFICATION_SETTINGS - data: ${data}, ${data?.dataString}")
            (data?.extras?.keySet()?.toMutableSet())?.forEach {
                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult REQUEST_CODE_ASK_NOTIFICATION_SETTINGS - key: ${it}, data = ${data!!.extras!!.get(it)}")
            }

            sdkSettings?.executeTransaction {
                sdkSettings?.setNotificationSettingsShown(true)

                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "sdkSettings.executeTransaction setNotificationSettingsShown true")
            }

            manageWizardPage(true)
        }

        // Unlike the vendor pages, this one is decided by the result code and stores no flag. The
        // page is rebuilt on each run while BatteryUtils reports the app as optimized.
        if (requestCode == PermissionsCodes.REQUEST_CODE_ASK_IGNORE_BATTERY_OPTIMIZATIONS) {

            if (resultCode == RESULT_OK) {
                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult REQUEST_CODE_ASK_IGNORE_BATTERY_OPTIMIZATIONS - RESULT_OK permissions were granted")
                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult REQUEST_CODE_ASK_IGNORE_BATTERY_OPTIMIZATIONS - data: ${data}, ${data?.dataString}")

                // All permissions were granted!
                manageWizardPage(true)
            } else {
                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onActivityResult REQUEST_CODE_ASK_IGNORE_BATTERY_OPTIMIZATIONS - RESULT_CANCELED permissions were NOT granted")

                manageWizardPage(false)
            }
        }
    }

    /**
     * The one place outcomes move the pager. If granted, go to the next page, or call finishWizard
     * on the last one. If refused and the page flag is on, stay on the page so the user must
     * retry. Otherwise a refusal acts like a grant. Example: with 3 pages and index 2 current, a
     * refusal without the flag calls finishWizard.
     */
    private fun manageWizardPage(isRequestedPermissionGranted: Boolean) {
        if (isRequestedPermissionGranted) {
            if ((adapterForWizard!!.count - 1) == permissionsWizardPager.currentItem) {
                finishWizard()
            } else {
                permissionsWizardPager.currentItem += 1
            }
        } else {
            if ((adapterForWizard!!.count - 1) == permissionsWizardPager.currentItem) {
                if (enabledAggressivePermissionsWizardPage) {
                    //do nothing
                } else {
                    finishWizard()
                }
            } else {
                if (enabledAggressivePermissionsWizardPage) {
                    //do not move on, let user be on this page and press back button
                } else {
                    permissionsWizardPager.currentItem += 1
                }
            }
        }
    }

    /**
     * Returns the result to the caller and closes the wizard,
     * unless aggressive mode is enabled and not all permissions are granted:
     * then the user is sent back to the first page.
     */
    private fun finishWizard() {
        // Ignores the page list and asks TrackingApi directly, so a page that was passed after a
        // refusal still leads to the not-all-granted path.
        if (TrackingApi.getInstance().isAllRequiredPermissionsAndSensorsGranted()) {
            SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "checkPermissions - sendAllPermissionsGrantedResult WIZARD_RESULT_ALL_GRANTED, enabledAggressivePermissionsWizard ${enabledAggressivePermissionsWizard}")
            setResult(WIZARD_RESULT_ALL_GRANTED)
            finish()
        } else {
            if (enabledAggressivePermissionsWizard) {
                Toast.makeText(this, getString(R.string.wizard_telematics_please_grant), Toast.LENGTH_SHORT).show()
                // Only moves the pager; the list from initWizard is not rebuilt, so pages already
                // granted are shown again.
                permissionsWizardPager.currentItem = 0
            } else {
                SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "checkPermissions - sendAllPermissionsGrantedResult WIZARD_RESULT_NOT_ALL_GRANTED, enabledAggressivePermissionsWizard ${enabledAggressivePermissionsWizard}")
                setResult(WIZARD_RESULT_NOT_ALL_GRANTED)
                finish()
            }
        }
    }

    /**
     * In aggressive mode the back key is swallowed and only a toast is shown. Otherwise the result
     * is set before calling super, so the caller receives WIZARD_RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (enabledAggressivePermissionsWizard) {
            SdkLogger.sdkLogger?.debug(this, ModulesPrefixes.PERMISSIONS, "PermissionsWizardActivity", "onBackPressed enabledAggressivePermissionsWizard true - do not call super.onBackPressed()")
            Toast.makeText(this, getString(R.string.wizard_telematics_please_grant), Toast.LENGTH_SHORT).show()
        } else {
            setResult(WIZARD_RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    /**
     * Opens this app's system details page, where a permanently denied permission can be switched
     * on. It adds FLAG_ACTIVITY_NEW_TASK and starts only if something can handle the intent.
     */
    private fun openAppSettings() {
        val uri = Uri.fromParts("package", packageName, null)
        val intent = Intent().apply {
            action = ACTION_APPLICATION_DETAILS_SETTINGS
            data = uri
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (isIntentAccessible(intent)) {
            startActivity(intent)
        }
    }

    /**
     * Resolves the intent to the activity that would handle it and accepts it only if that
     * activity exists and is exported. A missing or non-exported target makes callers skip the
     * launch instead of throwing ActivityNotFoundException.
     */
    private fun isIntentAccessible(intent: Intent): Boolean {
        val info = intent.resolveActivityInfo(packageManager, intent.flags)
        return info != null && info.exported
    }

}
