/*
 * Shows a permission wizard dialog with one button per tracking requirement: GPS, location,
 * activity recognition and battery optimization. Each button starts a system request, either a
 * runtime permission prompt or an activity for result. Permission results, activity results, GPS
 * broadcasts and the first view creation all lead into checkPermissions, which reads the current
 * state again, sets each button's status icon, reports the combined result to the listener and may
 * dismiss the dialog. The GPS receiver lives from onCreateView until onDestroyView, cancel or
 * auto-dismiss, whichever comes first.
 */
package com.pelnorix.v2.sdk.utils.permissions

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.pelnorix.android.tracking.R
import com.pelnorix.v2.sdk.utils.BatteryUtils
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.GpsPermissionActivity
import com.pelnorix.v2.sdk.utils.LocationUtils
import com.pelnorix.v2.sdk.utils.logmanager.ModulesPrefixes
import com.pelnorix.v2.sdk.utils.logmanager.SdkLogger

class PermissionsDialogFragment : DialogFragment() {

    private val TAG = "PermissionsDialog"

    /**
     * Set through setPermissionsGrantedListener or, if still null, taken from the parent fragment
     * or activity in onAttach. It is cleared on cancel and before auto-dismiss, so no callbacks
     * arrive after those points.
     */
    private var permissionsGrantedListener: PermissionsGrantedListener? = null
    /**
     * Kept so the same receiver can be unregistered later; null whenever nothing is registered.
     */
    private var gpsStateChangedReceiver: BroadcastReceiver? = null

    /**
     * Read from the arguments on each access; null when no arguments or no title were supplied,
     * and then the layout's own text stays.
     */
    private val title: String?
        get() = arguments?.getString(TITLE)
    private val desc: String?
        get() = arguments?.getString(DESC)
    /**
     * Defaults to false when the fragment was created without arguments.
     */
    private val dismissIfAllGranted: Boolean
        get() = arguments?.getBoolean(DISMISS) ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The activity's first content child is passed only as the parent for layout params;
        // attachToRoot is false, so the dialog framework adds the view itself.
        val view = inflater.inflate(
            R.layout.layout_telematics_dialog,
            activity?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as ViewGroup?,
            false
        )

        title?.let {
            view.findViewById<TextView>(R.id.telematicsDialogTitle)?.text = it
        }

        desc?.let {
            view.findViewById<TextView>(R.id.telematicsDialogDescription)?.text = it
        }

        // SDK_INT > P means API 29 (Q) and above, where activity recognition is a runtime
        // permission; on older versions the button keeps the layout's visibility and has no click
        // handler.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            view.findViewById<Button>(R.id.telematicsDialogButtonActivityRecognition)?.visibility =
                VISIBLE
            view.findViewById<Button>(R.id.telematicsDialogButtonActivityRecognition)
                ?.setOnClickListener {
                    showPermissionsDialog(
                        PermissionsCodes.REQUEST_CODE_ASK_ACTIVITY_RECOGNITION_PERMISSIONS,
                        Manifest.permission.ACTIVITY_RECOGNITION
                    )
                }
        }

        // Starts GpsPermissionActivity only when GPS is unavailable, so the button does nothing
        // while GPS is already on. Its result returns to onActivityResult under
        // REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR.
        view.findViewById<Button>(R.id.telematicsDialogButtonGPS)?.setOnClickListener {
            val intent = if (LocationUtils.isGpsAvailable(context!!)) {
                null
            } else {
                Intent(context, GpsPermissionActivity::class.java)
            }
            if (intent != null) {
                startActivityForResult(intent, PermissionsCodes.REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR)
            }
        }

        // From Q on, fine and background location are asked in one request under one code; on
        // older versions only fine location is requested, because background access has no
        // separate permission there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            view.findViewById<Button>(R.id.telematicsDialogButtonLocation).setOnClickListener {
                showPermissionsDialog(
                    PermissionsCodes.REQUEST_CODE_ASK_LOCATION_PERMISSIONS,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            }
        } else {
            view.findViewById<Button>(R.id.telematicsDialogButtonLocation)?.setOnClickListener {
                showPermissionsDialog(
                    PermissionsCodes.REQUEST_CODE_ASK_LOCATION_PERMISSIONS,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
        }

        // The battery exemption screen needs API 23. It is aimed at this app's package and
        // launched only if isAccessible finds an exported activity that handles it.
        view.findViewById<Button>(R.id.telematicsDialogButtonBattery)?.setOnClickListener {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:" + context?.packageName)
                if (intent.isAccessible()) {
                    startActivityForResult(intent, PermissionsCodes.REQUEST_CODE_ASK_IGNORE_BATTERY_OPTIMIZATIONS)
                }
            }
        }

        // Lets GPS being switched on or off outside the dialog refresh the icons through
        // checkPermissions; onDestroyView removes the receiver again.
        registerGpsStateChanged()

        // this.view is still null here, because the fragment stores the returned view only after
        // onCreateView returns.
        Log.d(TAG, "onCreateView ${this.view}")
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate $view")
        isCancelable = true
        // Must run in onCreate, before the dialog object is built, for the style to apply.
        setStyle(STYLE_NO_FRAME, R.style.TelematicsDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated $view")
        // The first check runs here and not in onCreateView, because the update methods find
        // buttons through view, which is set only by now.
        checkPermissions()
    }

    override fun onDestroyView() {
        // Pairs with the registration in onCreateView, so each recreated view registers exactly
        // one receiver.
        unregisterGpsStateChanged()
        super.onDestroyView()
    }

    /**
     * A listener set explicitly before attach takes priority; the fallback applies only when none
     * was given.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fall back to the parent fragment or the host activity as the listener
        if (permissionsGrantedListener == null) {
            permissionsGrantedListener = when {
                parentFragment is PermissionsGrantedListener -> {
                    parentFragment as PermissionsGrantedListener
                }
                activity is PermissionsGrantedListener -> {
                    activity as PermissionsGrantedListener
                }
                else -> {
                    null
                }
            }
        }
    }

    private fun registerGpsStateChanged() {
        // Needs an attached context; the callback re-runs the full check rather than only the GPS
        // icon.
        gpsStateChangedReceiver = ContextUtils.registerGpsChangeReceiver(context!!) {
            checkPermissions()
        }
    }

    /**
     * A second call does nothing, because the field is nulled after the first unregister.
     */
    private fun unregisterGpsStateChanged() {
        gpsStateChangedReceiver?.let {
            ContextUtils.unregisterReceivers(context!!, it)
        }
        gpsStateChangedReceiver = null
    }

    /**
     * Returns early because receiver callbacks and results can arrive after detach, when every
     * later context!! would throw.
     */
    private fun checkPermissions() {
        if (context == null) return

        val gpsEnable = LocationUtils.isGpsAvailable(context!!)
        val fineLocation = ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Below Q the permission does not exist separately, so it counts as granted and fine
        // location alone decides the location icon.
        val backgroundLocation: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

        val activityRecognition: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

        // true means the app is still subject to battery optimization, which blocks allGranted and
        // shows the background-tracking icon.
        val batteryOptimized = BatteryUtils.checkBatteryOptimized(context)

        SdkLogger.sdkLogger?.debug(
            context!!,
            ModulesPrefixes.PERMISSIONS,
            "PermissionsWizardDialog",
            "gpsEnable $gpsEnable"
        )
        SdkLogger.sdkLogger?.debug(
            context!!,
            ModulesPrefixes.PERMISSIONS,
            "PermissionsWizardDialog",
            "fineLocation $fineLocation"
        )
        SdkLogger.sdkLogger?.debug(
            context!!,
            ModulesPrefixes.PERMISSIONS,
            "PermissionsWizardDialog",
            "backgroundLocation $backgroundLocation"
        )
        SdkLogger.sdkLogger?.debug(
            context!!,
            ModulesPrefixes.PERMISSIONS,
            "PermissionsWizardDialog",
            "activityRecognition $activityRecognition"
        )
        SdkLogger.sdkLogger?.debug(
            context!!,
            ModulesPrefixes.PERMISSIONS,
            "PermissionsWizardDialog",
            "batteryOptimized $batteryOptimized"
        )

        // Example: on Q with GPS on, fine location granted, background location denied, activity
        // recognition granted and no battery optimization, this is false, so the listener receives
        // false and the dialog stays.
        val allGranted = fineLocation &&
                backgroundLocation &&
                activityRecognition &&
                gpsEnable &&
                !batteryOptimized

        updateGpsSensorStatus(gpsEnable)
        updateLocationPermissionsStatus(fineLocation, backgroundLocation)
        updateActRecognitionPermissionsStatus(activityRecognition)
        updateBatteryPermissionsStatus(batteryOptimized)

        // Called after every check, whether or not everything is granted, so the listener can see
        // repeated identical values.
        permissionsGrantedListener?.onGrantedStatus(allGranted)

        if (allGranted) {
            SdkLogger.sdkLogger?.debug(
                context!!,
                ModulesPrefixes.PERMISSIONS,
                "PermissionsWizardDialog",
                "allGranted"
            )
            // The listener is dropped and the receiver removed before dismissing, so a late GPS
            // broadcast cannot report again; state loss is allowed because this can run from a
            // broadcast or result callback after state is saved.
            if (dismissIfAllGranted) {
                permissionsGrantedListener = null
                unregisterGpsStateChanged()
                dismissAllowingStateLoss()
            }
        } else {
            SdkLogger.sdkLogger?.debug(
                context!!,
                ModulesPrefixes.PERMISSIONS,
                "PermissionsWizardDialog",
                "!allGranted"
            )
        }
    }

    /**
     * Runs on back press or an outside tap, since isCancelable is true. It stops callbacks and GPS
     * updates, while the view itself is cleaned up later by onDestroyView.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (context != null) {
            SdkLogger.sdkLogger?.debug(
                context!!,
                ModulesPrefixes.PERMISSIONS,
                "PermissionsWizardDialog",
                "onCancel removeListeners()"
            )
        }
        removeListeners()
        unregisterGpsStateChanged()
    }

    private fun removeListeners() {
        permissionsGrantedListener = null
    }

    /**
     * Each status is shown as the end drawable of its button: the ok icon when the requirement is
     * met, otherwise the category icon.
     */
    private fun updateGpsSensorStatus(gpsEnable: Boolean) = view?.findViewById<Button>(
        R.id.telematicsDialogButtonGPS
    )?.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        if (gpsEnable) R.drawable.ic_telematics_ok else R.drawable.ic_telematics_map_geo,
        0
    )

    /**
     * Both flags must be true for the ok icon; on versions below Q, backgroundLocation arrives as
     * true.
     */
    private fun updateLocationPermissionsStatus(
        fineLocation: Boolean,
        backgroundLocation: Boolean
    ) = view?.findViewById<Button>(R.id.telematicsDialogButtonLocation)
        ?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if ((fineLocation && backgroundLocation))
                R.drawable.ic_telematics_ok
            else R.drawable.ic_telematics_map_geo,
            0
        )

    private fun updateActRecognitionPermissionsStatus(activityRecognition: Boolean) = view?.findViewById<Button>(
        R.id.telematicsDialogButtonActivityRecognition
    )?.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        if (activityRecognition) R.drawable.ic_telematics_ok else R.drawable.ic_telematics_motion,
        0
    )

    private fun updateBatteryPermissionsStatus(batteryOptimized: Boolean) = view?.findViewById<Button>(
        R.id.telematicsDialogButtonBattery
    )?.setCompoundDrawablesWithIntrinsicBounds(
        0,
        0,
        if (!batteryOptimized) R.drawable.ic_telematics_ok else R.drawable.ic_telematics_background_tracking,
        0
    )

    /**
     * Uses the fragment's requestPermissions, so results arrive in this fragment's
     * onRequestPermissionsResult and not the activity's.
     */
    private fun showPermissionsDialog(code: Int, vararg requiredPermissions: String) {
        requestPermissions(requiredPermissions, code)
    }

    /**
     * Walks results from last to first and stops at the first denial, without refreshing icons;
     * each granted entry checked before that triggers checkPermissions for the two known codes.
     * Example: [FINE, BACKGROUND] with [granted, granted] runs checkPermissions twice. With
     * [granted, denied], index 1 returns at once. An empty result array skips the loop entirely.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        (permissions.size - 1 downTo 0).forEach { i ->
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                SdkLogger.sdkLogger?.debug(
                    context!!,
                    ModulesPrefixes.PERMISSIONS,
                    "PermissionsWizardDialog",
                    "checkPermissions - permissions DENIED"
                )
                // After a denial, false from this call means the system will not prompt again, so
                // only the settings screen can grant it.
                if (shouldShowRequestPermissionRationale(permissions[i])) {
                    SdkLogger.sdkLogger?.debug(
                        context!!,
                        ModulesPrefixes.PERMISSIONS,
                        "PermissionsWizardDialog",
                        "checkPermissions - permissions DENIED but not permanently"
                    )
                } else {
                    SdkLogger.sdkLogger?.debug(
                        context!!,
                        ModulesPrefixes.PERMISSIONS,
                        "PermissionsWizardDialog",
                        "checkPermissions - permissions DENIED user has denied permission permanently!"
                    )
                    // Offers a route to app settings; the negative button just closes the alert
                    // and leaves the wizard unchanged.
                    val builder = AlertDialog.Builder(context!!)
                    builder.setMessage(R.string.dialog_telematics_instructions_permission)
                        .setTitle(R.string.dialog_telematics_permission_denied)
                        .setPositiveButton(
                            getString(R.string.dialog_telematics_settings)
                        ) { _, _ ->
                            openAppSettings()
                        }
                        .setNegativeButton(getString(R.string.dialog_telematics_not_now), null)

                    builder.create().show()
                }
                // Leaves the whole method, so later entries, including any granted ones, are not
                // processed.
                return
            } else {
                SdkLogger.sdkLogger?.debug(
                    context!!,
                    ModulesPrefixes.PERMISSIONS,
                    "PermissionsWizardDialog",
                    "checkPermissions - permissions were granted"
                )
            }
            // Other request codes pass through without a re-check.
            when (requestCode) {
                PermissionsCodes.REQUEST_CODE_ASK_LOCATION_PERMISSIONS -> {
                    checkPermissions()
                }
                PermissionsCodes.REQUEST_CODE_ASK_ACTIVITY_RECOGNITION_PERMISSIONS -> {
                    checkPermissions()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The check runs on both outcomes, since GPS state is read directly and the user may have
        // changed it either way.
        if (requestCode == PermissionsCodes.REQUEST_CODE_ASK_GPS_GOOGLE_SENSOR) {
            if (resultCode == RESULT_OK) {
                SdkLogger.sdkLogger?.debug(
                    context!!,
                    ModulesPrefixes.PERMISSIONS,
                    "PermissionsWizardDialog",
                    "onActivityResult GPS Google sensors - RESULT_OK permissions were granted"
                )
                checkPermissions()
            } else {
                SdkLogger.sdkLogger?.debug(
                    context!!,
                    ModulesPrefixes.PERMISSIONS,
                    "PermissionsWizardDialog",
                    "onActivityResult GPS Google sensors - RESULT_CANCELED permissions were NOT granted"
                )
                checkPermissions()
            }
        }

        // Only RESULT_OK triggers a re-check here, so after a cancel the battery icon keeps its
        // previous state until another check runs.
        if (requestCode == PermissionsCodes.REQUEST_CODE_ASK_IGNORE_BATTERY_OPTIMIZATIONS) {
            if (resultCode == RESULT_OK) {
                SdkLogger.sdkLogger?.debug(
                    context!!,
                    ModulesPrefixes.PERMISSIONS,
                    "PermissionsWizardDialog",
                    "onActivityResult Battery not optimize - RESULT_OK permissions were granted"
                )
                SdkLogger.sdkLogger?.debug(
                    context!!,
                    ModulesPrefixes.PERMISSIONS,
                    "PermissionsWizardDialog",
                    "onActivityResult Battery not optimize - data: $data, ${data?.dataString}"
                )
                // Logs every extra the settings screen returned, key by key.
                data?.extras?.keySet()?.forEach {
                    SdkLogger.sdkLogger?.debug(
                        context!!,
                        ModulesPrefixes.PERMISSIONS,
                        "PermissionsWizardDialog",
                        "onActivityResult Battery not optimize - key: $it, data = ${data.extras!![it]}"
                    )
                }
                checkPermissions()
            } else {
                SdkLogger.sdkLogger?.debug(
                    context!!,
                    ModulesPrefixes.PERMISSIONS,
                    "PermissionsWizardDialog",
                    "onActivityResult Battery not optimize - RESULT_CANCELED permissions were NOT granted"
                )
            }
        }
    }

    /**
     * Opens this app's system details screen. The new-task flag lets it start as its own task,
     * independent of the dialog.
     */
    private fun openAppSettings() {
        val packageName = context?.packageName
        val uri = Uri.fromParts("package", packageName, null)
        val settingsIntent = Intent()
        settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        settingsIntent.data = uri
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(settingsIntent)
    }

    /**
     * Call before the fragment is attached to override the parent or activity fallback in
     * onAttach.
     */
    fun setPermissionsGrantedListener(permissionsGrantedListener: PermissionsGrantedListener) {
        this.permissionsGrantedListener = permissionsGrantedListener
    }

    /**
     * Resolves using the intent's own flags as PackageManager flags; returns false when nothing
     * resolves or the match is not exported, which keeps startActivityForResult from running with
     * an unusable target.
     */
    private fun Intent.isAccessible(): Boolean {
        val resolvedInfo = resolveActivityInfo(context!!.packageManager, flags)
        return resolvedInfo?.exported ?: false
    }

    /**
     * Receives the combined state from each checkPermissions run: true only when GPS is on, every
     * required permission is granted and battery optimization is off.
     */
    interface PermissionsGrantedListener {
        fun onGrantedStatus(allPermsGranted: Boolean)
    }

    companion object {
        /**
         * Argument keys read back by the title, desc and dismissIfAllGranted properties.
         */
        private const val TITLE = "title"
        private const val DESC = "desc"
        private const val DISMISS = "dismiss"
        const val PERMISSION_FRAGMENT_TAG = "telematics_permission_tag"

        /**
         * Stores the values in arguments rather than fields so they survive fragment recreation.
         * Leaving everything at default gives the layout's texts and a dialog that stays open when
         * all is granted.
         */
        fun newInstants(
            title: String? = null,
            desc: String? = null,
            dismissIfAllGranted: Boolean = false
        ) = PermissionsDialogFragment().apply {
            arguments = Bundle().apply {
                putString(TITLE, title)
                putString(DESC, desc)
                putBoolean(DISMISS, dismissIfAllGranted)
            }
        }
    }
}
