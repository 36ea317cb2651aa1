/*
 * Presents a dialog that asks the user to turn on drive protection while a bundled clip loops
 * behind it. onCreateView inflates the binding and subscribes to three view-model streams: loading
 * state toggles a progress dialog, error text opens an error popup, and a paywall flag navigates
 * away. Tapping enable requests a set of permissions through Dexter. Only if every permission is
 * granted does the view model switch protection on, after which this dialog closes and the
 * confirmation sheet opens. Video playback starts in onResume and stops in onPause.
 */
package com.dordalin.ui.fragments

import android.Manifest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import com.dordalin.R
import com.dordalin.databinding.DialogDrivingSafetyBinding
import com.dordalin.ui.getProgressBarDialog
import com.dordalin.viewmodel.DrivingSafetyViewModel

import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import org.koin.androidx.viewmodel.ext.android.viewModel

class DrivingSafetyDialog : DialogFragment() {
    private lateinit var binding: DialogDrivingSafetyBinding
    /**
     * Supplied by Koin and scoped to this fragment.
     */
    internal val viewModel: DrivingSafetyViewModel by viewModel()

    private val progress by lazy { getProgressBarDialog(requireContext()) }
    /**
     * Points at the raw video resource inside this app's package. It is built lazily because the
     * activity is only available once the fragment is attached.
     */
    private val uri: Uri by lazy { Uri.parse("android.resource://${activity?.packageName}/" + R.raw.drive_protection) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_driving_safety, container, false)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        viewModel.dialogVisibility.observe(viewLifecycleOwner) { visibility ->
            if (visibility) progress.show()
            else progress.dismiss()
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            showError(error)
        }

        // The paywall stream may be null, in which case nothing is observed.
        viewModel.paywallVisibility?.apply {
            observe(viewLifecycleOwner) { visibility ->
                if (visibility) {
                    parentFragment?.findNavController()?.navigate(R.id.action_global_paywall)

                    // Resets the flag after navigating, so an observer that later receives the
                    // latest value does not open the paywall again.
                    value = false
                }
            }
        }

        return binding.root
    }


    private fun showError(error: String) {
        // Builds a non-cancelable popup from a custom layout, so only its own button closes it.
        val view = layoutInflater.inflate(R.layout.dialog_error, null)
        val errorDetails = view.findViewById<TextView>(R.id.errorMessage)
        errorDetails.text = error

        val dialog = AlertDialog.Builder(requireContext())
                .setView(view)
                .setCancelable(false)
                .show()

        view.findViewById<TextView>(R.id.errorButton).setOnClickListener {
            dialog.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.enableButton.setOnClickListener {
            Dexter.withContext(requireActivity())
                    .withPermissions(
                            arrayListOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ).also {
                                // Background location and activity recognition are separate
                                // runtime permissions from API 29 on, so they are requested only
                                // there.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    it.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                    it.add(Manifest.permission.ACTIVITY_RECOGNITION)
                                }
                            }
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionRationaleShouldBeShown(list: MutableList<PermissionRequest>, token: PermissionToken) {
                            // Goes straight to the system prompt without showing any explanation
                            // first.
                            token.continuePermissionRequest()
                        }

                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // If any permission is denied, nothing happens and the dialog stays
                            // open.
                            if (report.areAllPermissionsGranted()) {
                                viewModel.switchDriveProtection(true) {
                                    dismiss()
                                    // Shown through the parent's fragment manager, since this
                                    // dialog has just been dismissed.
                                    DriverSafetyIsActiveDialog().show(parentFragmentManager, null)
                                }
                            }
                        }
                    })
                    .check()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.video.setOnCompletionListener {
            it.start()
        }

        binding.video.setOnPreparedListener {
            it.isLooping = true
        }

        // Returning true marks the error as handled, so the completion listener does not restart
        // playback.
        binding.video.setOnErrorListener { _, _, _ ->
            binding.video.stopPlayback()
            true
        }

        binding.video.setVideoURI(uri)

        if (Build.VERSION.SDK_INT >= 26) {
            // Plays without requesting audio focus, so audio from other apps is not interrupted.
            binding.video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.video.start()
    }

    override fun onPause() {
        super.onPause()
        binding.video.stopPlayback()
    }

    override fun onDestroyView() {
        // Closes the progress dialog before the view is torn down, so it does not outlive this
        // fragment's window.
        progress.dismiss()

        super.onDestroyView()
    }
}
