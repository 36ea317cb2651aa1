/*
 * Lets the user set a place's location and radius on a map, and search nearby points of interest
 * by name. When the camera settles, its target becomes the current location and the circle's
 * centre. The seek bar sets the circle's radius. The name field asks the view model for points of
 * interest, and its poiList feeds the list adapter. The close button writes the chosen location,
 * name and address into the shared view model and then navigates back.
 */
package com.dordalin.ui.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.dordalin.R
import com.dordalin.databinding.FragmentPlaceLocationBinding
import com.dordalin.datalayer.toLatLng
import com.dordalin.domain.model.response.PlacePoi
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.helpers.AddressHelper
import com.dordalin.list.adapter.PlacePoiRecyclerViewAdapter
import com.dordalin.map.MapModeMap
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.ui.lifecycle.MapLifecycleObserver
import com.dordalin.viewmodel.ManagePlaceViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class PlaceLocationFragment : ViewModelFragment<ManagePlaceViewModel>(), GoogleMap.OnCameraIdleListener {

    override val statusBarColor = android.R.color.transparent

    override val isFullScreen = true
    override val isToolbarVisible = false

    private var checkedPlacePoi: PlacePoi? = null
    internal lateinit var binding: FragmentPlaceLocationBinding
    /**
     * Scoped to the manage_place_navigation graph, so this state is shared with the graph's other
     * destinations and outlives this screen.
     */
    override val viewModel: ManagePlaceViewModel by navGraphViewModels(R.id.manage_place_navigation)
    /**
     * Lazy, so requireActivity is only called once the fragment is attached and the vibrator is
     * first used.
     */
    private val vibrator by lazy { requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    internal val addressHelper: AddressHelper by inject()
    internal var map: GoogleMap? = null
    private val placeLocationNameTextWatcher = PlaceLocationNameTextWatcher(this)
    internal var placePoiRecycleViewAdapter: PlacePoiRecyclerViewAdapter? = null
    /**
     * lateinit, so it must be assigned before the first camera-idle or seek-bar change, or access
     * throws.
     */
    internal lateinit var circle: Circle
    /**
     * Null until the first camera idle; the close button and the POI search skip it while null.
     */
    private var currentLocation: LatLng? = null
    /**
     * Tracks the camera's zoom after each idle, and is stepped by the zoom buttons.
     */
    internal var zoom = DEFAULT_ZOOM
    val currentUserSettings by inject<IUserSettings>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = DataBindingUtil.inflate<FragmentPlaceLocationBinding>(
        inflater, R.layout.fragment_place_location, container, false
    ).also { _binding ->
        binding = _binding
        // MapView needs its lifecycle forwarded; onCreate gets the saved state here, and
        // onLowMemory and onSaveInstanceState are forwarded further down.
        binding.mapView.onCreate(savedInstanceState)
        MapLifecycleObserver(lifecycle, binding.mapView)
        binding.mapView.getMapAsync(MapReadyCallback(this))
        // Tied to the view lifecycle, so list updates stop when the view is destroyed.
        viewModel.poiList.observe(viewLifecycleOwner) { setPoiAdapterItems(it) }

        // Adds the top system inset to appbar_padding_top and applies it to search_layout in every
        // constraint set, so each motion state keeps the bar below the status bar, e.g. 24 + 16 =
        // 40 px.
        _binding.root.setOnApplyWindowInsetsListener { _, insets ->
            with(_binding.motionLayout) {
                val margin = insets.systemWindowInsetTop + resources.getDimensionPixelSize(
                    R.dimen.appbar_padding_top
                )
                constraintSetIds.map { getConstraintSet(it) }.forEach { set ->
                    set.setMargin(
                        R.id.search_layout,
                        ConstraintSet.TOP,
                        margin
                    )
                }
            }
            // Returned unconsumed, so other views still receive the insets.
            insets
        }
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The icon and radius are read with !!, so the view model must hold both before this view
        // is created.
        binding.markerIcon.setImageResource(viewModel.icon.value!!.resId)
        binding.headerIcon.setImageResource(viewModel.icon.value!!.resId)
        // Progress is the radius minus 80, so a radius of 200 shows progress 120, and progress 0
        // means the smallest radius, 80.
        binding.placeRadiusSeekBar.progress = viewModel.radius.value!!.toInt() - RADIUS_OFFSET
        binding.selectedRadius.text = getString(R.string.place_radius, viewModel.radius.value!!)
        if (viewModel.address != null) {
            binding.placeLocationName.setText(viewModel.address)
        }

        // Attached after the initial progress is set, so restoring the value does not call into
        // circle, which may not be assigned yet.
        binding.placeRadiusSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Reverses the offset, e.g. progress 120 gives a radius of 200.
                val setProgress = progress + RADIUS_OFFSET
                binding.selectedRadius.text = getString(R.string.place_radius, setProgress)
                circle.radius = setProgress.toDouble()
                viewModel.setRadius(setProgress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Returning true consumes every touch on this layout, so touches do not reach views behind
        // it.
        binding.placeRadiusLayout.setOnTouchListener { _, _ -> true }

        binding.closeButton.setOnClickListener {
            currentLocation?.let { viewModel.setLocation(it) }
            // A picked POI takes priority; otherwise the typed text becomes the address and the
            // name is left as it was.
            if (checkedPlacePoi != null) {
                viewModel.name = checkedPlacePoi?.name
                viewModel.address = checkedPlacePoi?.address
            } else {
                viewModel.address = binding.placeLocationName.text.toString()
            }
            requireActivity().onBackPressed()
        }

        binding.placeLocationName.addTextChangedListener(placeLocationNameTextWatcher)
        // Gaining focus enters edit mode and searches POIs around the current location, using the
        // current text.
        binding.placeLocationName.setOnFocusChangeListener { _, focused ->
            if (focused) {
                binding.headerIcon.visibility = View.GONE
                binding.closeButton.visibility = View.GONE
                binding.cancelEdit.visibility = View.VISIBLE
                binding.backFromEditing.visibility = View.VISIBLE
                binding.poiListLayout.visibility = View.VISIBLE
                currentLocation?.let { viewModel.getPoi(it, binding.placeLocationName.text.toString()) }
            }
        }

        // Leaves edit mode and undoes the visibility changes made on focus.
        binding.backFromEditing.setOnClickListener {
            binding.headerIcon.visibility = View.VISIBLE
            binding.closeButton.visibility = View.VISIBLE
            binding.cancelEdit.visibility = View.GONE
            binding.backFromEditing.visibility = View.GONE
            binding.poiListLayout.visibility = View.GONE
            binding.placeLocationName.clearFocus()
            hideKeyboard()

        }

        binding.cancelEdit.setOnClickListener { binding.placeLocationName.text = null }
        binding.increaseMap.setOnClickListener {
            // Steps by one level within 1 to 21, then animates the camera to the new level.
            if (zoom < MAX_ZOOM) {
                zoom += 1
            }
            map?.animateCamera(CameraUpdateFactory.zoomTo(zoom))
        }

        binding.decreaseMap.setOnClickListener {
            if (zoom > MIN_ZOOM) {
                zoom -= 1
            }
            map?.animateCamera(CameraUpdateFactory.zoomTo(zoom))
        }

        // Resets the zoom to 16 and jumps without animation to the view model's default position,
        // if there is one.
        binding.currentPositionMap.setOnClickListener {
            zoom = DEFAULT_ZOOM
            viewModel.defaultPosition?.let { moveCamera(it, zoom) }
        }

        with(binding.poiList) {
            layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    /**
     * Runs when the camera stops moving. It recentres and shows the circle, stores the target and
     * zoom, and starts the idle handler in lifecycleScope so it is cancelled with the fragment.
     */
    override fun onCameraIdle() {
        map?.cameraPosition?.target?.let {
            circle.center = it
            circle.isVisible = true
            currentLocation = it
            zoom = map?.cameraPosition?.zoom ?: DEFAULT_ZOOM
            lifecycleScope.launch { placeLocationCameraIdle(it,this@PlaceLocationFragment) }
        }

        // In automatic map mode, show satellite imagery when zoomed in closely
        if (currentUserSettings.mapMode == MapModeMap.AUTO.type) {
            // The threshold is inclusive, e.g. zoom 17 gives satellite and 16.9 gives normal. The
            // type check avoids setting a type that is already set.
            if (zoom >= 17f) {
                if (map?.mapType != GoogleMap.MAP_TYPE_SATELLITE) {
                    map?.mapType = GoogleMap.MAP_TYPE_SATELLITE
                }
            } else if (zoom < 17f) {
                if (map?.mapType != GoogleMap.MAP_TYPE_NORMAL) {
                    map?.mapType = GoogleMap.MAP_TYPE_NORMAL
                }
            }
        }

        // Every idle ends with a tick and returns the motion layout to its start state.
        vibrate()
        binding.motionLayout.transitionToStart()
    }

    internal fun vibrate() {
        // Chosen by API level: Q and later use the predefined tick, O to P a 100 ms one-shot at
        // amplitude 60, and older versions a plain 100 ms vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            vibrator.vibrate(
                VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(VIBRATION_DURATION, VIBRATION_AMPLITUDE)
            )
        } else {
            vibrator.vibrate(VIBRATION_DURATION)
        }
    }

    /**
     * The first list creates the adapter, and later lists replace its items. The RecyclerView gets
     * the adapter only once, so updates reuse it.
     */
    private fun setPoiAdapterItems(items: List<PlacePoi>) {
        placePoiRecycleViewAdapter = if (placePoiRecycleViewAdapter == null) {
            PlacePoiRecyclerViewAdapter(items, ::onPlacePoiItemClick)
        } else {
            placePoiRecycleViewAdapter!!.setItems(items)
            placePoiRecycleViewAdapter!!
        }

        if (binding.poiList.adapter == null) {
            binding.poiList.adapter = placePoiRecycleViewAdapter
        }
    }

    /**
     * Remembers the choice for the close button, moves the camera there at the current zoom, and
     * leaves edit mode like backFromEditing.
     */
    private fun onPlacePoiItemClick(item: PlacePoi) {
        checkedPlacePoi = item
        moveCamera(item.location.toLatLng(), zoom)
        binding.headerIcon.visibility = View.VISIBLE
        binding.closeButton.visibility = View.VISIBLE
        binding.cancelEdit.visibility = View.GONE
        binding.backFromEditing.visibility = View.GONE
        binding.poiListLayout.visibility = View.GONE
        binding.placeLocationName.clearFocus()
        hideKeyboard()
    }

    /**
     * Jumps instantly; does nothing while map is still null.
     */
    internal fun moveCamera(location: LatLng, zoom: Float) {
        val cameraPosition = CameraPosition.Builder().target(location).zoom(zoom).build()
        map?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    private fun hideKeyboard() {
        val windowToken = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        windowToken?.hideSoftInputFromWindow(binding.placeLocationName.windowToken, 0)
    }

    /**
     * RADIUS_OFFSET is the radius at seek-bar progress 0. The zoom limits bound the buttons, and
     * the vibration values feed the pre-Q branches.
     */
    companion object {
        private const val MAX_ZOOM = 21
        private const val MIN_ZOOM = 1
        private const val RADIUS_OFFSET = 80
        private const val DEFAULT_ZOOM = 16f
        private const val VIBRATION_DURATION = 100L
        private const val VIBRATION_AMPLITUDE = 60
    }
}
