/*
 * Shows a bottom sheet where the user checks in at a nearby point of interest. It first makes sure
 * fine location permission is held. It then reads the last known location, asks the view model for
 * nearby points and keeps that location for later text searches. Tapping a list item calls
 * checkIn, and a true value from complete() closes the sheet. Group choice goes through a dialog
 * whose result comes back in onActivityResult, and errors from two LiveData sources share one
 * non-cancelable dialog.
 */
package com.dordalin.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordalin.R
import com.dordalin.databinding.FragmentCheckInBinding
import com.dordalin.datalayer.toLatLng
import com.dordalin.domain.model.GeoState
import com.dordalin.list.adapter.PlacePoiRecyclerViewAdapter
import com.dordalin.location.LocationService
import com.dordalin.ui.elements.GroupSelectorDialogFragment
import com.dordalin.ui.getProgressBarDialog
import com.dordalin.viewmodel.CheckInViewModel
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class CheckInBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentCheckInBinding

    internal val viewModel: CheckInViewModel by inject()

    /**
     * Built on first use in onViewCreated, starting with an empty list. The click callback passes
     * the tapped item's coordinates and name to checkIn.
     */
    private val adapter by lazy {
        PlacePoiRecyclerViewAdapter(emptyList()) {
            viewModel.checkIn(it.location.lat, it.location.lng, it.name)
        }
    }
    /**
     * Lazy, so the dialog is only built when dialogVisibility first emits, by which time
     * requireContext() is valid.
     */
    private val progressDialog by lazy { requireContext().getProgressBarDialog() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_in, container, false)

        // Without permission, location is requested only after onRequestPermissionsResult reports
        // a grant; with permission it is requested at once.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_REQUEST)
        } else {
            requestLocation()
        }

        // The click listener is replaced on each emission, so the selector always gets the latest
        // groups. Until the first emission, this code sets no listener on selectedItem.
        viewModel.groups.observe(viewLifecycleOwner, Observer { groups ->
            binding.selectedItem.setOnClickListener {
                GroupSelectorDialogFragment.newInstance(groups, viewModel.selectedGroups ?: listOf())
                    .also { dialog ->
                        dialog.setTargetFragment(this, SELECT_GROUP_REQUEST)
                        dialog.show(parentFragmentManager, null)
                    }
            }
        })
        // Every new list hides the progress bar, and an empty list shows the placeholder instead
        // of rows.
        viewModel.poiList.observe(viewLifecycleOwner, {
            binding.placeholder.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            adapter.setItems(it)
            binding.progressBar.visibility = View.GONE
        })
        viewModel.poiError.observe(viewLifecycleOwner, {
            showError(it)
        })
        viewModel.error.observe(viewLifecycleOwner, this::showError)
        viewModel.dialogVisibility.observe(viewLifecycleOwner, {
            if (it) progressDialog.show() else progressDialog.dismiss()
        })
        // Only true dismisses the sheet; false is ignored.
        viewModel.complete().observe(viewLifecycleOwner, {
            if (it) {
                dismiss()
            }
        })
        return binding.root
    }

    private fun requestLocation() {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        fusedLocationClient.lastLocation.addOnSuccessListener {
            // A null last location closes the sheet. Until location is set here, the search
            // watcher does nothing.
            if (it == null) dismiss() else viewModel.apply {
                val latLng = it.toLatLng()
                getPoi(latLng)
                location = latLng
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Each change sends the whole current text as a fresh query with the stored location.
            // Nothing is sent while location is still null.
            override fun onTextChanged(filterText: CharSequence?, p1: Int, p2: Int, p3: Int) {
                viewModel.location?.let { location ->
                    viewModel.getPoi(location, filterText.toString())
                }
            }

        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            PERMISSION_REQUEST -> {
                // Any single grant is enough. An empty result array, as from a cancelled request,
                // falls through to dismiss.
                if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                    requestLocation()
                    // API 29 and newer reports LIMITED_BACKGROUND and older versions report OK;
                    // either way, LocationService is started afterwards.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        viewModel.sendGeoState(GeoState.LIMITED_BACKGROUND)
                    } else {
                        viewModel.sendGeoState(GeoState.OK)
                    }
                    activity?.startService(Intent(activity, LocationService::class.java))
                } else {
                    dismiss()
                }
            }
            else -> dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SELECT_GROUP_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    // If 5 groups exist and all 5 are chosen, the label reads all_groups; choosing
                    // 3 formats selected_groups with 3. If groups has no value, the sizes never
                    // match, so the count text is shown.
                    val selectedGroups = GroupSelectorDialogFragment.parseData(data)
                    binding.selectedItem.text =
                        if (selectedGroups.size == viewModel.groups.value?.size) {
                            getString(R.string.all_groups)
                        } else {
                            getString(R.string.selected_groups, selectedGroups.size)
                        }
                    viewModel.selectedGroups = selectedGroups
                }
            }
        }
    }

    private fun showError(errorMessage: String) {
        // The layout is inflated with a null parent because the AlertDialog supplies its own
        // container.
        val dialogView = layoutInflater.inflate(R.layout.dialog_error, null)
        dialogView.findViewById<TextView>(R.id.errorMessage).text = errorMessage
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setCancelable(false)
            .show()
        // The dialog is not cancelable, so this button is the only way the user can close it.
        dialogView.findViewById<TextView>(R.id.errorButton).setOnClickListener {
            dialog.dismiss()
        }
    }

    companion object {
        private const val PERMISSION_REQUEST = 1111
        private const val SELECT_GROUP_REQUEST = 2222
    }

}
