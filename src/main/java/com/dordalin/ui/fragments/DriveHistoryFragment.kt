/*
 * Shows one user's drives for a date range, grouped by day, along with a total for a single
 * incident type. onCreateView inflates the binding only once and keeps it across view recreations,
 * and its first pass requests the navigation-argument range through setTargetRange. The driving()
 * observer turns each emitted list into date headers and drive rows, and it recomputes the
 * incident total. onViewCreated sets the title and icon for the incident type and wires the date
 * pickers, which feed back into setTargetRange.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordalin.R
import com.dordalin.databinding.FragmentDriveHistoryBinding
import com.dordalin.domain.model.response.routes.Driving
import com.dordalin.helpers.DriveProtectionHelper
import com.dordalin.helpers.equalsWithoutTime
import com.dordalin.list.adapter.DrivingStatsAdapter
import com.dordalin.navigateSafe
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.ui.getMaterialDatePicker
import com.dordalin.viewmodel.DriveHistoryViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class DriveHistoryFragment : ViewModelFragment<DriveHistoryViewModel>() {

    /**
     * These incident codes are also indexes into incidentsList and follow the same order, so
     * args.incidentType must lie in 0..3.
     */
    companion object {
        const val TYPE_HARD_BREAKING = 0
        const val TYPE_RAPID_ACCELERATION = 1
        const val TYPE_SPEEDING = 2
        const val TYPE_PHONE_USE = 3
    }

    /**
     * Each entry pairs a title string with an icon drawable, listed in the order of the TYPE_
     * codes.
     */
    private val incidentsList = arrayListOf(Pair(R.string.hard_breaking, R.drawable.hard_braking),Pair(R.string.rapid_acceleration, R.drawable.rapid_acceleration), Pair(R.string.over_speed, R.drawable.over_speed_2_v), Pair(R.string.phone_use, R.drawable.phone_use))
    internal lateinit var binding: FragmentDriveHistoryBinding
    /**
     * This is set when onCreateView finds the binding already inflated, so that onViewCreated does
     * not attach a second layout manager and adapter.
     */
    private var isBindingInitialized: Boolean = false

    override val isFullScreen: Boolean = false
    override val isLightStatusBar: Boolean = false

    internal val args by navArgs<DriveHistoryFragmentArgs>()
    override val viewModel by viewModel<DriveHistoryViewModel> { parametersOf(args.userId) }
    override val toolbarTitle by lazy { args.userName }
    override val isToolbarVisible = true
    override val isDisplayHomeAsUpEnabled: Boolean = true

    /**
     * The adapter is lazy, so args and viewModel are read on first use, once the arguments are
     * available; a map click is ignored while the fragment has no activity.
     */
    private val adapter by lazy {
        DrivingStatsAdapter(
            onMapClick = {
                if (activity != null) {
                    findNavController().navigateSafe(
                        R.id.action_driveHistoryFragment_to_driveProtectionFragment,
                        DriveProtectionFragment.createArgs(it)
                    )
                }
            },
            isDistanceInMiles = viewModel.isDistanceInMiles(),
            type = args.incidentType
        )
    }
    /**
     * The format shows only day and month in the default locale and is used for the range label.
     */
    private val format by lazy { SimpleDateFormat("dd.MM", Locale.getDefault()) }

    private val driveProtectionHelper: DriveProtectionHelper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setTargetRange writes to binding, so it can run only after the inflate.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_drive_history,
                container,
                false
            )
            setTargetRange(androidx.core.util.Pair(args.startDate, args.endDate))
        } else {
            // The binding outlives the view, so the list is set up only once
            isBindingInitialized = true
        }
        // The observer is registered against the current view's lifecycle, so each recreated view
        // adds one and the old one goes with its view.
        viewModel.driving().observe(viewLifecycleOwner, Observer { drivingList ->
            adapter.setItems(prepareItemsForAdapter(drivingList))
            // The total covers the non-null metadata of every point in every drive in the list.
            val metadataList = drivingList.flatMap { it.points.mapNotNull { it.metadata } }
            // For example, incidentType 2 counts over-speed events, and any value other than 0, 1
            // or 2 counts phone usage.
            binding.totalDrives.text = getString(R.string.total_placeholder, when(args.incidentType) {
                TYPE_HARD_BREAKING -> {
                    driveProtectionHelper.calculateHardBreaking(metadataList)
                }
                TYPE_RAPID_ACCELERATION -> {
                    driveProtectionHelper.calculateRapidAcceleration(metadataList)
                }
                TYPE_SPEEDING -> {
                    driveProtectionHelper.calculateOverSpeed(metadataList)
                }
                else -> {
                    driveProtectionHelper.calculatePhoneUsage(metadataList)
                }
            })
        })
        return binding.root
    }

    /**
     * A header is added whenever a drive's finish day differs from the previous drive's, so days
     * A, A, B give [date A, A1, A2, date B, B1]. An empty list gives no items.
     */
    private fun prepareItemsForAdapter(drivingList: List<Driving>): List<DrivingStatsAdapter.Item> {
        return ArrayList<DrivingStatsAdapter.Item>().apply {
            if (drivingList.isNotEmpty()) {
                // finishedAt is in seconds and Date needs milliseconds.
                var currentDate = Date(TimeUnit.SECONDS.toMillis(drivingList.first().finishedAt))
                add(DrivingStatsAdapter.Item.DateItem(currentDate))
                drivingList.apply {
                    forEach { driving ->
                        val date = Date(TimeUnit.SECONDS.toMillis(driving.finishedAt))
                        if (!(date equalsWithoutTime currentDate)) {
                            currentDate = date
                            add(DrivingStatsAdapter.Item.DateItem(currentDate))
                        }
                        add(DrivingStatsAdapter.Item.DriveItem(driving))
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An incidentType outside 0..3 throws here.
        val info = incidentsList[args.incidentType]
        binding.title.text = getString(info.first)
        binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(info.second, 0, 0,0)
        // The recycler view belongs to the retained binding and still holds its layout manager and
        // adapter.
        if (!isBindingInitialized) {
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@DriveHistoryFragment.adapter
            }
        }
        // The picker opens on the view model's selected interval and passes the chosen range to
        // setTargetRange.
        val onDateClick = { _: View ->
            getMaterialDatePicker(
                viewModel.selectedInterval,
                ::setTargetRange
            ).show(childFragmentManager, null)
        }
        binding.calendarTextView.setOnClickListener(onDateClick)
        binding.date.setOnClickListener(onDateClick)
    }

    /**
     * A missing start or end is treated as 0, and the label and the request both use the same
     * millisecond values.
     */
    internal fun setTargetRange(interval: androidx.core.util.Pair<Long, Long>) {
        val startTimeMillis = interval.first ?: 0
        val endTimeMillis = interval.second ?: 0
        binding.date.text = getString(R.string.range, format.format(startTimeMillis), format.format(endTimeMillis))
        viewModel.requestDriveReports(startTimeMillis, endTimeMillis)
    }
}
