/*
 * Shows one saved place: its icon, name, optional address, and a map centred on it with a marker
 * and a shaded circle of its radius. newArgs packs the place, onAttach reads it once, and
 * onViewCreated fills the bound views straight away and sets up the map in the getMapAsync
 * callback.
 */
package com.dordalin.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.dordalin.R
import com.dordalin.databinding.FragmentPlaceViewBinding
import com.dordalin.domain.model.PlaceWithGroups
import com.dordalin.helpers.MarkerHelper
import com.dordalin.map.PlacesMap
import com.dordalin.ui.applyDayNightMapTheme
import com.dordalin.ui.abstraction.AbstractFragment
import com.dordalin.ui.lifecycle.MapLifecycleObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import org.koin.android.ext.android.inject

class ViewPlaceFragment : AbstractFragment() {

    /**
     * ARG_PLACE matches the key ViewPlaceFragmentArgs uses, so bundles built by either side are
     * stored under the key this fragment reads.
     */
    companion object {

        private const val DEFAULT_ZOOM = 16f

        private const val ARG_PLACE = "arg_place"

        fun newArgs(placeWithGroups: PlaceWithGroups): Bundle =
            bundleOf(
                Pair(ARG_PLACE, placeWithGroups),
            )
    }

    override val isLightStatusBar: Boolean
        get() = false

    override val isFullScreen: Boolean
        get() = false

    override val isLightNavigationBar: Boolean
        get() = true

    override val isToolbarVisible: Boolean
        get() = true

    /**
     * Lazy so that getString runs on first read, once the fragment has a context.
     */
    override val toolbarTitle: String by lazy { getString(R.string.place) }

    override val isDisplayHomeAsUpEnabled: Boolean
        get() = true

    private val markerHelper by inject<MarkerHelper>()

    private lateinit var binding: FragmentPlaceViewBinding

    private lateinit var place: PlaceWithGroups

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the argument is missing or of another type, so callers must pass the
        // bundle built by newArgs.
        place = requireArguments().getSerializable(ARG_PLACE) as PlaceWithGroups
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_place_view,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView needs onCreate with the saved state before getMapAsync, and the observer gets
        // the view lifecycle rather than the fragment's, so it is tied to this view instance.
        binding.mapView.onCreate(savedInstanceState)
        MapLifecycleObserver(viewLifecycleOwner.lifecycle, binding.mapView)
        val location = LatLng(place.lat, place.lon)
        binding.placeIcon.setImageResource(PlacesMap.getItemByIconId(place.iconId).resId)
        binding.placeName.text = place.name
        // A null address uses GONE so the row takes no layout space.
        if (place.address != null) {
            binding.locationAddress.text = place.address
            binding.locationAddress.visibility = View.VISIBLE
        }
        else {
            binding.locationAddress.visibility = View.GONE
        }
        // This callback may run after onViewCreated returns, and the theme is skipped if no
        // context is attached by then.
        binding.mapView.getMapAsync { googleMap: GoogleMap ->
            context?.let { googleMap.applyDayNightMapTheme(it) }
            googleMap.clear()
            googleMap.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().target(location)
                        .zoom(DEFAULT_ZOOM)
                        .build()
                )
            )
            // The circle radius is in metres, so a place radius of 150 shades a 150 m disc around
            // the marker, with no outline because the stroke width is 0.
            googleMap.addMarker(
                markerHelper.getPlaceMarker(location, place.iconId)
            )
            // Shaded area showing the place's radius
            googleMap.addCircle(
                CircleOptions()
                    .center(location)
                    .fillColor(resources.getColor(R.color.map_circle_blue, requireActivity().theme))
                    .strokeWidth(0f)
                    .radius(place.radius.toDouble())
            )

            // The map is made visible only after it is themed, cleared and positioned.
            binding.mapView.visibility = View.VISIBLE
        }
    }
}
