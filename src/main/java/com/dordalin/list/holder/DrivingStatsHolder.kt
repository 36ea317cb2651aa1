/*
 * Binds one recorded drive to a list row. An embedded map draws the route, and four counters show
 * hard braking, rapid acceleration, speeding and phone use, each computed from the metadata of the
 * route's points. The map view is created once in init. bind sends both overlay and map clicks to
 * onMapClick, and clear wipes the map. The type field picks which counter is highlighted, and
 * isDistanceInMiles picks the unit for top speed.
 */
package com.dordalin.list.holder

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.databinding.HolderDrivingStatsItemBinding
import com.dordalin.domain.model.response.routes.Driving
import com.dordalin.helpers.DriveProtectionHelper
import com.dordalin.helpers.DriveProtectionRoutesHelper
import com.dordalin.helpers.formatDatePeriodWithDuration
import com.dordalin.kilometersToMiles
import com.dordalin.list.abstraction.IClearableHolder
import com.dordalin.ui.applyDayNightMapTheme
import com.dordalin.ui.resolveDataFromAttr
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.concurrent.TimeUnit

class DrivingStatsHolder(
    private val binding: HolderDrivingStatsItemBinding,
    private val onMapClick: (Driving) -> Unit,
    private val isDistanceInMiles: Boolean,
    private val type: Int
) : RecyclerView.ViewHolder(binding.root), KoinComponent, IClearableHolder {

    /**
     * Both helpers are resolved lazily through Koin on first access.
     */
    private val driveHelper: DriveProtectionHelper by inject()
    private val routesHelper: DriveProtectionRoutesHelper by inject()

    init {
        // The MapView gets onCreate once per holder, with no saved state, before bind asks it for
        // a map.
        binding.mapView.onCreate(null)
    }

    fun bind(route: Driving) {
        binding.overlay.setOnClickListener { onMapClick(route) }
        val context = binding.root.context

        // The map arrives in a callback, so the route may be drawn after bind has already
        // returned.
        binding.mapView.getMapAsync { map ->
            if (context != null) {
                map.applyDayNightMapTheme(context)
            }
            routesHelper.drawDriving(map, route)

            map.setOnMapClickListener {
                onMapClick(route)
            }
        }

        // startedAt and finishedAt are in seconds and are converted to milliseconds for the
        // formatter.
        binding.time.text = formatDatePeriodWithDuration(
            context,
            TimeUnit.SECONDS.toMillis(route.startedAt),
            TimeUnit.SECONDS.toMillis(route.finishedAt)
        )

        // Points without metadata are skipped, and so are metadata entries without a speed. If no
        // speed remains, for example on an empty route, top speed falls back to 0.
        val metadataList = route.points.mapNotNull { it.metadata }
        val speeds = metadataList.mapNotNull { it.speed }
        val topSpeed = speeds.maxOrNull() ?: 0
        val driveRating = route.rating

        // The rating picks the badge color: 95 gives primary, 85 gives orange, and anything below
        // 80 or above 100 gives red.
        binding.driveRating.backgroundTintList = ColorStateList.valueOf(
            context.getColor(
                when (driveRating) {
                    in 90..100 -> R.color.colorPrimary
                    in 80..89 -> R.color.orange
                    else -> R.color.red
                }
            )
        )

        binding.hardBreakingCount.text = driveHelper.calculateHardBreaking(metadataList).toString()
        binding.rapidAccelerationCount.text =
            driveHelper.calculateRapidAcceleration(metadataList).toString()
        binding.overSpeedCount.text =
            driveHelper.calculateOverSpeed(metadataList).toString()
        binding.phoneUseCount.text =
            driveHelper.calculatePhoneUsage(metadataList).toString()

        binding.driveRating.text = route.rating.toString()

        // In miles mode the converted speed is cut to a whole number by toInt, not rounded.
        if (isDistanceInMiles) {
            binding.topSpeedValue.text =
                context.getString(R.string.mph, topSpeed.kilometersToMiles().toInt())
        } else {
            binding.topSpeedValue.text =
                context.getString(R.string.kmh, topSpeed)
        }

        val highlightedColor = context.getColor(R.color.grey11)
        val defaultColor =
            context.resolveDataFromAttr(R.attr.colorContent)

        // Highlight the counter matching this holder's event type
        when (type) {
            // Only the counter and label that match type are recolored. A type outside 0..3 leaves
            // every color as it is.
            TYPE_HARD_BREAKING -> {
                binding.hardBreakingCount.setTextColor(highlightedColor)
                binding.hardBreaking.setTextColor(defaultColor)
            }

            TYPE_RAPID_ACCELERATION -> {
                binding.rapidAccelerationCount.setTextColor(highlightedColor)
                binding.rapidAcceleration.setTextColor(defaultColor)
            }

            TYPE_SPEEDING -> {
                binding.overSpeedCount.setTextColor(highlightedColor)
                binding.overSpeed.setTextColor(defaultColor)
            }

            TYPE_PHONE_USE -> {
                binding.phoneUseCount.setTextColor(highlightedColor)
                binding.phoneUse.setTextColor(defaultColor)
            }
        }
    }

    override fun clear() {
        // The map is cleared in a callback, and the MapView itself stays created for the next
        // bind.
        binding.mapView.getMapAsync {
            it.clear()
        }
    }

    /**
     * These are the accepted values of type, each tied to one counter in bind.
     */
    companion object {
        const val TYPE_HARD_BREAKING = 0
        const val TYPE_RAPID_ACCELERATION = 1
        const val TYPE_SPEEDING = 2
        const val TYPE_PHONE_USE = 3
    }
}
