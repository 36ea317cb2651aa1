/*
 * Binds one driving trip to a list row: a map preview of the route, the trip's time span, top
 * speed, distance, incident count and a rating badge whose color depends on the score. The map is
 * filled asynchronously through the injected routes helper, while the text fields are set
 * immediately. Clicks on the overlay and on the map both pass the same route to onMapClick.
 */
package com.dordalin.list.holder

import android.content.res.ColorStateList
import android.view.View
import com.dordalin.R
import com.dordalin.databinding.HolderDrivingItemBinding
import com.dordalin.domain.model.response.routes.AbstractPath
import com.dordalin.domain.model.response.routes.Driving
import com.dordalin.helpers.DriveProtectionHelper
import com.dordalin.helpers.DriveProtectionRoutesHelper
import com.dordalin.helpers.formatDatePeriodWithDuration
import com.dordalin.kilometersToMiles
import com.dordalin.list.abstraction.AbstractPathHolder
import com.dordalin.ui.applyDayNightMapTheme
import com.google.android.gms.maps.MapView
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.concurrent.TimeUnit
import kotlin.math.round

class DrivingViewHolder(
    private val binding: HolderDrivingItemBinding,
    private val onMapClick: (AbstractPath) -> Unit,
    private val isDistanceInMiles: Boolean
) : AbstractPathHolder<Driving>(binding), KoinComponent {

    private val driveProtectionHelper: DriveProtectionHelper by inject()
    private val routesHelper: DriveProtectionRoutesHelper by inject()
    override val map: MapView = binding.mapView

    init {
        // The MapView is created once per holder with no saved state, and that must happen before
        // getMapAsync can deliver a map.
        map.onCreate(null)
    }

    override fun bind(route: Driving, before: Boolean, after: Boolean) {
        val currentContext = binding.root.context
        binding.overlay.setOnClickListener {
            onMapClick(route)
        }
        // This callback runs later, once the map is ready, and each bind sets the map's click
        // listener again for the current route.
        map.getMapAsync { googleMap ->
            currentContext?.let { applyDayNightMapTheme(googleMap, it) }
            routesHelper.drawDriving(googleMap, route)
            googleMap.setOnMapClickListener {
                onMapClick(route)
            }
        }
        // Start and finish times are treated as epoch seconds and converted to milliseconds for
        // the formatter.
        binding.timeTextView.text = formatDatePeriodWithDuration(
            currentContext,
            TimeUnit.SECONDS.toMillis(route.startedAt),
            TimeUnit.SECONDS.toMillis(route.finishedAt)
        )
        // INVISIBLE hides a connector but keeps its space, so rows stay aligned.
        binding.before.visibility = if (before) View.VISIBLE else View.INVISIBLE
        binding.after.visibility = if (after) View.VISIBLE else View.INVISIBLE
        // Points without metadata are dropped, and this same list feeds both the top-speed and the
        // incident calculations.
        val metadata = route.points.mapNotNull { it.metadata }
        // If no point has a speed, the top speed shows as 0.
        val maxSpeedKph = metadata.mapNotNull { it.speed }.maxOrNull() ?: 0
        val distanceKm = route.distance
        if (isDistanceInMiles) {
            val maxSpeedMph = maxSpeedKph.kilometersToMiles()
            // toInt truncates, so 99.9 mph shows as 99, while distance below is rounded, so 12.6
            // becomes 13.
            binding.topSpeedValue.text = currentContext.getString(R.string.mph, maxSpeedMph.toInt())
            binding.distanceValue.text = round(distanceKm.kilometersToMiles()).toInt().toString()
            // The unit label is only set in the miles branch. The kilometre branch leaves it as
            // the layout has it.
            binding.distance.text = currentContext.getString(R.string.miles)
        } else {
            binding.topSpeedValue.text = currentContext.getString(R.string.kmh, maxSpeedKph)
            binding.distanceValue.text = round(distanceKm).toInt().toString()
        }
        val errorsCount = driveProtectionHelper.calculateIncidents(metadata)
        binding.incidentsCount.text = errorsCount.toString()
        binding.driveRating.text = route.rating.toString()
        // A rating of 95 is primary, 85 is orange, and 79, anything over 100 or a negative value
        // is red.
        val color = when (route.rating) {
            in 90..100 -> R.color.colorPrimary
            in 80..89 -> R.color.orange
            else -> R.color.red
        }.let {
            currentContext.getColor(it)
        }
        binding.driveRating.backgroundTintList = ColorStateList.valueOf(color)
    }
}
