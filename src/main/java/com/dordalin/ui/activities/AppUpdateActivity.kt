/*
 * Runs the Play in-app update flow for each activity that extends it. On creation it queries
 * update info and, if an update is available, picks immediate or flexible mode from a
 * remote-config minimum build and starts the flow. While started it listens for install-state
 * changes, and on each resume it restarts an in-progress flow or offers to install a downloaded
 * update. updateType is shared by these callbacks and decides whether a download shows the install
 * snackbar and whether a cancelled result blocks the user.
 */
package com.dordalin.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.dordalin.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

abstract class AppUpdateActivity : AppCompatActivity(), InstallStateUpdatedListener {

    companion object {
        private const val REQUEST_UPDATE = 451
        private const val KEY_MIN_BUILD_VERSION = "android_min_build_version"
    }

    private val updateManager: AppUpdateManager? by lazy { AppUpdateManagerFactory.create(this) }
    private var dialog: AlertDialog? = null
    /**
     * Stays 0 until checkForUpdates picks a mode.
     */
    private var updateType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkForUpdates()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so install-state callbacks arrive only while the
        // activity is started.
        updateManager?.registerListener(this)
    }

    override fun onResume() {
        super.onResume()
        updateManager?.appUpdateInfo?.addOnSuccessListener {
            when {
                // Restarts an update flow the app already triggered that is still in progress,
                // using the stored updateType.
                it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> updateManager?.startUpdateFlowForResult(it, updateType, this, REQUEST_UPDATE)
                it.installStatus() == InstallStatus.DOWNLOADED -> popupSnackbarForCompleteUpdate()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        updateManager?.unregisterListener(this)
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    private fun checkForUpdates() {
        updateManager?.appUpdateInfo?.addOnSuccessListener {
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                val minBuildVersion = FirebaseRemoteConfig.getInstance().getLong(KEY_MIN_BUILD_VERSION)
                // A required build newer than this one forces an immediate update
                updateType = if (minBuildVersion > 631) IMMEDIATE else FLEXIBLE
                updateManager?.startUpdateFlowForResult(it, updateType, this, REQUEST_UPDATE)
            } else if (it.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate()
            }
        }
    }

    override fun onStateUpdate(state: InstallState) {
        // Only flexible downloads get the snackbar here, since the immediate flow runs in Play's
        // full-screen UI.
        if (state.installStatus() == InstallStatus.DOWNLOADED && updateType == FLEXIBLE) {
            popupSnackbarForCompleteUpdate()
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            updateManager?.unregisterListener(this)
        }
    }

    private fun alertDialog(): AlertDialog {
        // Kept in dialog so onDestroy can dismiss it; OK re-runs checkForUpdates, which restarts
        // the flow if the update is still available.
        dialog = AlertDialog.Builder(this)
                .setTitle(R.string.update_required)
                .setMessage(R.string.update_required_description)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { d, w ->
                    checkForUpdates()
                }.show()
        return dialog!!
    }

    private fun popupSnackbarForCompleteUpdate() {
        val snackbar = Snackbar.make(findViewById<View>(android.R.id.content).rootView, getString(R.string.update_is_ready), Snackbar.LENGTH_INDEFINITE).apply {
            // completeUpdate installs the downloaded update and restarts the app.
            setAction(getString(R.string.install)) { updateManager?.completeUpdate() }
            setActionTextColor(resources.getColor(R.color.colorPrimary, theme))
        }
        snackbar.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an immediate update that was cancelled or failed opens the blocking dialog;
        // flexible results are ignored.
        if (requestCode == REQUEST_UPDATE && updateType == IMMEDIATE &&
                (resultCode == Activity.RESULT_CANCELED || resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED)) alertDialog()
    }
}
