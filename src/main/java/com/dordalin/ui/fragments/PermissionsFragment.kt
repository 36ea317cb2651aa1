/*
 * Runs the permissions screen, which has buttons for file system, motion sensors and location
 * access, plus a continue button. The click handlers either request runtime permissions through
 * Dexter or navigate to a separate location screen, and each outcome is passed to the view model.
 * The view model's LiveData then drives the UI: the title, the continue button's enabled state and
 * each row's result icon. The observers are registered in onCreateView right after the binding is
 * inflated, and the click listeners are attached later in onViewCreated.
 */
package com.dordalin.ui.fragments

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.dordalin.R
import com.dordalin.analytics.AnalyticsLogger
import com.dordalin.analytics.CustomParam
import com.dordalin.analytics.FirebaseEvents
import com.dordalin.databinding.FragmentPermissionsBinding
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.location.LocationService
import com.dordalin.navigateSafe
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.ui.getNavigationResult
import com.dordalin.viewmodel.PermissionsFragmentViewModel
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PermissionsFragment : ViewModelFragment<PermissionsFragmentViewModel>() {

    private val analyticsLogger: AnalyticsLogger by inject()

    /**
     * Assigned in onCreateView, and read by every observer and click handler, so nothing may touch
     * it before inflation.
     */
    private lateinit var binding: FragmentPermissionsBinding

    private var permissionsCount: Int = 0
    private val uiData: IUiData by inject()
    override val viewModel: PermissionsFragmentViewModel by viewModel()
    override val statusBarColor: Int = android.R.color.transparent

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root view to
        // the container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_permissions,
            container,
            false
        )

        // Each emitted name is inserted into the formatted title string.
        viewModel.name.observe(viewLifecycleOwner) {
            binding.title.text = getString(R.string.all_permissions_title, it)
        }

        // A Boolean posted under the key "permissions_request" is forwarded to setLocation, so it
        // reaches the location observer below. If getNavigationResult returns null, no observer is
        // added.
        getNavigationResult<Boolean>("permissions_request")?.observe(viewLifecycleOwner, viewModel::setLocation)

        // The view model alone decides when continuing is allowed; the fragment only mirrors that
        // value.
        viewModel.continueButton.observe(viewLifecycleOwner) {
            binding.continueButton.isEnabled = it
        }

        viewModel.fileSystem.observe(viewLifecycleOwner) {
            changeButton(binding.enableFs, binding.fsResult, it)
        }

        viewModel.motionSensors.observe(viewLifecycleOwner) {
            changeButton(binding.enableMotionSensors, binding.motionSensorsResult, it)
        }

        viewModel.location.observe(viewLifecycleOwner) {
            // Every location emission is logged, with a status of "Allow" for true and "Deny" for
            // false.
            analyticsLogger.logEvent(FirebaseEvents.AllowGeo.setCustomParams(mutableListOf(CustomParam("status", if (it) "Allow" else "Deny"))))

            // The location service is started only on a true result, and it is skipped if the
            // fragment has no activity.
            if (it) activity?.let { activity -> activity.startService(Intent(activity, LocationService::class.java)) }

            changeButton(binding.enableLocation, binding.locationResult, it)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        // On devices below API 29 there is no runtime grant to request, so the sensors are marked
        // enabled immediately.
        binding.enableMotionSensors.setOnClickListener {
            // Activity recognition only needs a runtime grant from API 29 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Dexter
                    .withContext(requireActivity())
                    .withPermission(Manifest.permission.ACTIVITY_RECOGNITION)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                            viewModel.setMotionsSensors(true)
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permission: PermissionRequest?,
                            token: PermissionToken?
                        ) {
                            // This continues straight to the system dialog without showing the
                            // user an extra rationale.
                            token?.continuePermissionRequest()
                        }

                        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                            viewModel.setMotionsSensors(false)
                        }
                    })
                    .check()
            } else
                viewModel.setMotionsSensors(true)
        }

        binding.enableLocation.setOnClickListener {
            findNavController().navigateSafe(PermissionsFragmentDirections.actionPermissionsFragmentToLocationPermissionFragment())
        }

        binding.continueButton.setOnClickListener {
            // The flag is stored before navigating, so the next screen can already read it.
            uiData.permissionRequest = true
            findNavController().navigateSafe(PermissionsFragmentDirections.actionPermissionsFragmentToAdditionalPermissionsFragment())
        }

        binding.enableFs.setOnClickListener {
            // Both storage permissions are requested in a single dialog flow.
            Dexter.withContext(requireActivity())
                .withPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // The result is true only when both permissions are granted; denying
                        // either one gives false.
                        viewModel.setFileSystem(report.areAllPermissionsGranted())
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        token.continuePermissionRequest()
                    }
                }).check()
        }
    }

    private fun changeButton(button: Button, imageView: ImageView, result: Boolean) {
        // The row switches from its request button to a result icon: a green check for true, a red
        // attention mark for false. INVISIBLE keeps the button's layout space, so the row does not
        // shift.
        imageView.setImageResource(if (result) R.drawable.green_big_check else R.drawable.red_big_attention)
        button.visibility = View.INVISIBLE
        imageView.visibility = View.VISIBLE
    }


}
