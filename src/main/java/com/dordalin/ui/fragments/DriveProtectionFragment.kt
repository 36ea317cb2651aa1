/*
 * Shows a summary of one recorded drive: a colored rating badge, the duration, top speed,
 * distance, start and end times, a map, and counts of four incident types. createArgs builds the
 * bundle that the lazy driving property later reads back, so the fragment must be created with
 * that bundle. onCreateView inflates the binding and moves the rating badge below the status bar.
 * onViewCreated then starts the map view, passes map setup and a coroutine to separate callback
 * objects, fills the text fields, and wires each incident area to routesHelper.incidentClick.
 */
package com.dordalin.ui.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.dordalin.R
import com.dordalin.databinding.FragmentDriveProtectionBinding
import com.dordalin.domain.model.response.routes.Driving
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.helpers.AddressHelper
import com.dordalin.helpers.DriveProtectionHelper
import com.dordalin.helpers.DriveProtectionRoutesHelper
import com.dordalin.helpers.MapModeHelper
import com.dordalin.helpers.durationToInSeconds
import com.dordalin.helpers.getDurationString
import com.dordalin.kilometersToMiles
import com.dordalin.ui.abstraction.AbstractFragment
import com.dordalin.ui.lifecycle.MapLifecycleObserver
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.text.DateFormat
import java.util.concurrent.TimeUnit

class DriveProtectionFragment : AbstractFragment() {

    companion object {
        private const val EXTRA_ROUTE = "extra_route"
        fun createArgs(route: Driving): Bundle {
            return bundleOf(EXTRA_ROUTE to route)
        }
    }

    private val settings: IUserSettings by inject()

    /**
     * Lazy because requireContext only works once the fragment is attached, so this must not be
     * touched before then.
     */
    internal val routesHelper: DriveProtectionRoutesHelper by lazy {
        DriveProtectionRoutesHelper(requireContext(), settings)
    }
    internal val addressHelper: AddressHelper by inject()
    private val driveProtectionHelper: DriveProtectionHelper by inject()

    internal lateinit var binding: FragmentDriveProtectionBinding

    internal val currentUserSettings: IUserSettings by inject()
    internal val modeHelper: MapModeHelper by inject()

    override val statusBarColor: Int = android.R.color.transparent

    /**
     * Read on first access. Missing arguments or a wrong type under EXTRA_ROUTE make the cast
     * throw, so callers must pass the bundle from createArgs.
     */
    internal val driving: Driving by lazy { arguments?.getSerializable(EXTRA_ROUTE) as Driving }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_drive_protection, container, false
        )
        return binding.root.apply {
            // The top margin is recomputed from each new inset rather than added to the old one,
            // so repeated dispatches do not stack. For example, a 24px inset plus a 16px
            // appbar_padding_top gives 40px. The insets are returned unchanged.
            setOnApplyWindowInsetsListener { statusBarView, windowInsets ->
                val params = binding.driveRating.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(
                    params.leftMargin,
                    windowInsets.systemWindowInsetTop + resources.getDimensionPixelSize(
                        R.dimen.appbar_padding_top
                    ), params.rightMargin, params.bottomMargin
                )
                binding.driveRating.layoutParams = params
                windowInsets
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Examples: 95 gives colorPrimary, 85 gives orange, and 79 gives red. Any value outside
        // 80..100, including one above 100, also falls to red.
        val ratingColor = requireActivity().getColor(
            when (driving.rating) {
                in 90..100 -> R.color.colorPrimary
                in 80..89 -> R.color.orange
                else -> R.color.red
            }
        )

        // The map view receives the saved state before getMapAsync. MapLifecycleObserver gets the
        // fragment lifecycle and map view, and the instance is not stored in a field.
        binding.mapView.onCreate(savedInstanceState)
        MapLifecycleObserver(lifecycle, binding.mapView)
        binding.mapView.getMapAsync(
            DriveProtectionFragmentOnViewCreatedInlinedWithLambda1(this, savedInstanceState, ratingColor)
        )

        binding.driveRating.text = driving.rating.toString()
        binding.driveRating.backgroundTintList = ColorStateList.valueOf(ratingColor)

        // calculating driving velocity and display duration time
        binding.driveTime.text = getDurationString(requireContext(), driving.startedAt.durationToInSeconds(driving.finishedAt))
        // Points without metadata or without a speed are skipped. An empty list gives a top speed
        // of 0. Speeds are treated as km/h, because they go through kilometersToMiles for the
        // miles display.
        val speedList = driving.points.mapNotNull { it.metadata?.speed }
        val speed = speedList.maxOrNull() ?: 0
        // distance unit 0 shows miles, anything else kilometers
        binding.topSpeed.text = if (settings.distanceUnits == 0) {
            getString(R.string.mph, speed.kilometersToMiles().toInt())
        } else {
            getString(R.string.kmh, speed)
        }
        lifecycleScope.launch(
            block = DriveProtectionFragmentOnViewCreatedInlinedWithLambda2(binding, this, savedInstanceState, ratingColor)
        )
        // calculate driving mileage
        binding.driveDistance.text = if (settings.distanceUnits == 0) {
            // driving.distance is treated as kilometers and converted only for the miles setting.
            getString(R.string.miles_placeholder, driving.distance.kilometersToMiles())
        } else {
            getString(R.string.km_placeholder, driving.distance)
        }

        // calculate driving start and end time
        DateFormat.getTimeInstance(DateFormat.SHORT).run {
            // startedAt and finishedAt are in seconds and are converted to milliseconds for
            // DateFormat, which shows a short time in the device locale.
            binding.pointATime.text = format(TimeUnit.SECONDS.toMillis(driving.startedAt))
            binding.pointBTime.text = format(TimeUnit.SECONDS.toMillis(driving.finishedAt))
        }
        // This one metadata list feeds all four incident counters below.
        val drivingPoints = driving.points.mapNotNull {
            it.metadata
        }
        // add protection event
        binding.hardBreakingCount.text = driveProtectionHelper.calculateHardBreaking(drivingPoints).toString()
        binding.rapidAccelerationCount.text = driveProtectionHelper.calculateRapidAcceleration(drivingPoints).toString()
        binding.overSpeedCount.text = driveProtectionHelper.calculateOverSpeed(drivingPoints).toString()
        binding.phoneUseCount.text = driveProtectionHelper.calculatePhoneUsage(drivingPoints).toString()

        binding.hardBreakingArea.setOnClickListener {
            // The index picks the incident type. The order is 0 hard braking, 1 rapid
            // acceleration, 2 phone use, 3 over speed, which differs from the order of the
            // counters above, so routesHelper must agree with these values.
            routesHelper.incidentClick(0)
        }
        binding.rapidAccelerationArea.setOnClickListener {
            routesHelper.incidentClick(1)
        }
        binding.phoneUseArea.setOnClickListener {
            routesHelper.incidentClick(2)
        }
        binding.overSpeedArea.setOnClickListener {
            routesHelper.incidentClick(3)
        }

        binding.closeButton.setOnClickListener {
            // Uses the activity's back handling. When the fragment is detached, activity is null
            // and nothing happens.
            activity?.onBackPressed()
        }
    }
}
