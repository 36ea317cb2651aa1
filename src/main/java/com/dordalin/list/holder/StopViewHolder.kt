/*
 * Binds a route stop to a list row. It shows the stop's time span right away, then loads place
 * data off the main thread to fill in the icon, the address and an add-place button. The work runs
 * in a coroutine on the main dispatcher and switches to IO only for the database lookup. The
 * launched job is kept so that clear() can cancel an unfinished bind.
 */
package com.dordalin.list.holder

import android.view.View
import com.dordalin.R
import com.dordalin.databinding.HolderStopItemBinding
import com.dordalin.datalayer.database.dao.PlaceDao
import com.dordalin.domain.model.response.routes.AbstractRoute
import com.dordalin.domain.model.response.routes.Stop
import com.dordalin.helpers.AddressHelper
import com.dordalin.helpers.formatDatePeriodWithDuration
import com.dordalin.list.abstraction.AbstractRouteHolder
import com.dordalin.list.abstraction.IClearableHolder
import com.dordalin.map.PlacesMap
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject

class StopViewHolder(
    val binding: HolderStopItemBinding,
    private val onItemClick: (AbstractRoute) -> Unit,
    private val onPlaceCreateClick: (LatLng) -> Unit,
) : AbstractRouteHolder<Stop>(binding), KoinComponent, IClearableHolder {
    private val addressHelper by inject<AddressHelper>()
    private val placesDao by inject<PlaceDao>()
    private var job: Job? = null
    /**
     * Main dispatcher, so every view write inside the coroutine runs on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun bind(
        route: Stop,
        before: Boolean,
        after: Boolean,
    ) {
        // Placeholder text that stays until the coroutine writes the resolved address.
        binding.addressTextView.text = binding.root.context.getString(R.string.getting_an_address)
        job =
            scope.launch {
                val placesIds = route.center.metadata?.places
                // startedAt and finishedAt are in seconds, so they are converted to milliseconds
                // for formatting; for example, 90 becomes 90000.
                binding.timeTextView.text =
                    formatDatePeriodWithDuration(
                        binding.root.context,
                        TimeUnit.SECONDS.toMillis(route.startedAt),
                        TimeUnit.SECONDS.toMillis(route.finishedAt),
                    )
                binding.root.setOnClickListener { onItemClick.invoke(route) }
                // INVISIBLE hides the view but keeps its layout space, unlike GONE.
                binding.before.visibility =
                    if (before) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                binding.after.visibility =
                    if (after) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
                // Only the first place id picks the icon. Null or empty ids give a null place,
                // which is passed on as a null icon id.
                val place =
                    withContext(Dispatchers.IO) {
                        placesIds
                            ?.firstOrNull()
                            ?.let { placeId -> placesDao.selectById(placeId) }
                    }
                binding.icon.setImageResource(PlacesMap.getPlaceResIdByIconIdForRoutes(place?.iconId))
                // Each place id adds its address, with unknown ones as empty strings. With no ids,
                // or a blank joined result such as a single id without an address, the code falls
                // back to looking up the address of the stop's centre coordinates.
                val address =
                    placesIds
                        ?.map { addressHelper.getAddressOfPlace(it) ?: "" }
                        ?.joinToString(", ")
                        ?.takeIf { it.isNotBlank() }
                        ?: addressHelper.getAddress(route.center.lat, route.center.lon)
                binding.addressTextView.text =
                    if (address.isNullOrBlank()) {
                        binding.root.context.getString(R.string.unknown_address)
                    } else {
                        address
                    }
                // Creating a place is offered only when the stop has no linked place ids.
                binding.addPlaceCard.visibility =
                    if (placesIds.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                binding.addPlaceCard.setOnClickListener { onPlaceCreateClick.invoke(LatLng(route.center.lat, route.center.lon)) }
            }
    }

    override fun clear() {
        // Cancelling makes the coroutine throw when the IO lookup returns, so the later view
        // updates are skipped.
        job?.cancel()
    }
}
