package com.dordalin.ui.fragments

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.dordalin.R
import com.dordalin.databinding.FragmentLocationPermissionBinding
import com.dordalin.ui.abstraction.AbstractFragment
import com.dordalin.ui.setNavigationResult
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

/**
 * Asks for the location, in the background too where the system has that grant, and hands the answer back to
 * [PermissionsFragment] as the navigation result "permissions_request".
 */
class LocationPermissionFragment : AbstractFragment() {

    private lateinit var binding: FragmentLocationPermissionBinding
    private var granted = false

    override val statusBarColor: Int = android.R.color.transparent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_location_permission, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.enableLocation.setOnClickListener {
            Dexter.withContext(requireActivity())
                .withPermissions(mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION).apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                })
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        granted = report.areAllPermissionsGranted()
                        binding.locationResult.setImageResource(if (granted) R.drawable.green_big_check else R.drawable.red_big_attention)
                        binding.enableLocation.visibility = View.INVISIBLE
                        binding.locationResult.visibility = View.VISIBLE
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        token.continuePermissionRequest()
                    }
                }).check()
        }

        binding.continueButton.setOnClickListener {
            setNavigationResult(this, R.id.permissionsFragment, "permissions_request", granted)
            findNavController().popBackStack()
        }
    }
}
