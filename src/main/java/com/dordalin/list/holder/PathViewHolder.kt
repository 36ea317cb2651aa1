/*
 * Binds one recorded path into a list row: its start-to-finish time text, a map with the route
 * drawn on it, and connector lines to the neighbouring rows. The MapView is created once per
 * holder. Each bind asks for the map again, redraws the route and replaces the click listeners, so
 * a tap reports whichever path is bound at that moment.
 */
package com.dordalin.list.holder

import androidx.core.view.isInvisible
import com.dordalin.databinding.HolderPathItemBinding
import com.dordalin.domain.model.response.routes.AbstractPath
import com.dordalin.domain.model.response.routes.Path
import com.dordalin.helpers.RoutesHelper
import com.dordalin.helpers.formatDatePeriodWithDuration
import com.dordalin.list.abstraction.AbstractPathHolder
import com.dordalin.ui.applyDayNightMapTheme
import com.google.android.gms.maps.MapView
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.concurrent.TimeUnit

class PathViewHolder(
    private val binding: HolderPathItemBinding,
    val onMapClick: (AbstractPath) -> Unit,
) : AbstractPathHolder<Path>(binding), KoinComponent {

    private val routesHelper: RoutesHelper by inject()

    override val map: MapView = binding.mapView

    init {
        // The MapView is forwarded onCreate once, with no saved state, before any getMapAsync call
        // in bind.
        map.onCreate(null)
    }

    override fun bind(
        route: Path,
        before: Boolean,
        after: Boolean,
    ) {
        binding.timeTextView.text = formatDatePeriodWithDuration(
            binding.root.context,
            TimeUnit.SECONDS.toMillis(route.startedAt),
            TimeUnit.SECONDS.toMillis(route.finishedAt),
        )

        map.getMapAsync { googleMap ->
            binding.root.context?.let { context ->
                googleMap.applyDayNightMapTheme(context)
            }
            routesHelper.drawRoute(googleMap, route, false)
            googleMap.setOnMapClickListener {
                onMapClick(route)
            }
        }

        // The overlay sends its taps to the same callback as the map, with the currently bound
        // path.
        binding.overlay.setOnClickListener {
            onMapClick(route)
        }

        // Connector lines keep their space when hidden
        binding.before.isInvisible = !before
        binding.after.isInvisible = !after
    }
}
