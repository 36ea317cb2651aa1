/*
 * Screen for creating or editing a place, with a map, a name field that suggests points of
 * interest, and buttons for icon, location, groups, delete and save. The view model is scoped to
 * the manage_place_navigation graph, so its state is shared by the destinations in that graph.
 * Typing a name asks the view model for nearby points of interest, and each new list refills the
 * adapter behind the name field. When the view model reports completion, the map fragment receives
 * a result flag and this screen is popped.
 */
package com.dordalin.ui.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.dordalin.R
import com.dordalin.databinding.FragmentManagePlaceBinding
import com.dordalin.datalayer.toLatLng
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.helpers.MarkerHelper
import com.dordalin.list.adapter.PoiAdapter
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.ui.lifecycle.MapLifecycleObserver
import com.dordalin.ui.setNavigationResult
import com.dordalin.viewmodel.ManagePlaceViewModel
import org.koin.android.ext.android.inject

class ManagePlaceFragment : ViewModelFragment<ManagePlaceViewModel>() {

    companion object {
        const val NAVIGATION_RESULT_CREATED_PLACE = "result_created_place"

        private const val DEFAULT_ZOOM: Float = 16f
    }

    private val factory: ViewModelProvider.Factory by inject()

    /**
     * navGraphViewModels ties this view model to the manage_place_navigation back stack entry and
     * builds it with the injected factory.
     */
    override val viewModel: ManagePlaceViewModel by navGraphViewModels(R.id.manage_place_navigation) { factory }

    override val isToolbarVisible: Boolean
        get() = true

    override val toolbarTitle: String by lazy { getString(R.string.add_place) }

    override val isDisplayHomeAsUpEnabled: Boolean
        get() = true

    override val homeAsUpIndicator: Int?
        get() = R.drawable.close_white

    internal lateinit var binding: FragmentManagePlaceBinding

    internal val markerHelper: MarkerHelper by inject()
    internal val currentUserSettings: IUserSettings by inject()
    private val adapter: PoiAdapter by lazy { PoiAdapter(requireContext()) }

    private val imm: InputMethodManager? by lazy {
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    }

    override val isFullScreen: Boolean
        get() = false

    override val isLightStatusBar: Boolean
        get() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding outlives the view, so inflation, argument handling, MapView.onCreate and the
        // map lifecycle observer run only on the first call; later calls reuse the existing views.
        if (!::binding.isInitialized) {
            binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_manage_place, container, false)
            binding.viewModel = viewModel

            arguments?.let {
                viewModel.setArguments(it)
                // The arguments are cleared once the view model has them, so a recreated fragment
                // does not apply them again over state already in the view model.
                it.clear()
            }

            binding.mapView.onCreate(savedInstanceState)
            MapLifecycleObserver(lifecycle, binding.mapView)
        }

        // A null placeId means a new place. isFirstCreate makes the defaults (all groups
        // connected, current location) apply only once per view model.
        if (viewModel.placeId == null && viewModel.isFirstCreate) {
            viewModel.isFirstCreate = false

            // A new place starts connected to every group
            viewModel.groups.observe(viewLifecycleOwner) { groups ->
                viewModel.connectedGroups = groups.map { it.id }.toMutableList()
                // The observer removes itself after the first list, so later group updates do not
                // overwrite the user's group choices.
                viewModel.groups.removeObservers(viewLifecycleOwner)
            }

            // The current location is requested only when no location is set yet, which keeps a
            // location that was already chosen.
            if (viewModel.location.value == null) {
                viewModel.setCurrentLocation()
            }
        } else if (viewModel.placeId != null) {
            // The delete button appears only when an existing place is being edited.
            binding.delete.visibility = View.VISIBLE
        }

        binding.mapView.getMapAsync(ManagePlaceFragmentOnCreateViewClosure4(this))

        viewModel.complete.observe(viewLifecycleOwner) { isSaved ->
            if (isSaved) {
                // The true flag reaches mapFragment under NAVIGATION_RESULT_CREATED_PLACE before
                // this screen leaves the back stack.
                setNavigationResult(this, R.id.mapFragment, NAVIGATION_RESULT_CREATED_PLACE, true)
                findNavController().popBackStack()
            }
        }
        viewModel.poiList.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }

        binding.placeName.setAdapter(adapter)
        binding.placeName.setOnItemClickListener { _, _, position, _ ->
            adapter.getItem(position)?.let {
                // setText fires the TextWatcher added in onViewCreated, so a POI query runs with
                // the location from before the setLocation call on the next line.
                binding.placeName.setText(it.name)
                viewModel.setLocation(it.location.toLatLng())
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.delete.setOnClickListener(ManagePlaceFragmentOnViewCreatedClosure(this))

        binding.addIcon.root.setOnClickListener(ManagePlaceFragmentOnViewCreatedClosure2(this))

        binding.addLocation.root.setOnClickListener(ManagePlaceFragmentOnViewCreatedClosure3)

        binding.connectGroups.root.setOnClickListener(ManagePlaceFragmentOnViewCreatedClosure4)

        binding.save.setOnClickListener {
            viewModel.save()
        }

        binding.placeName.apply {
            setOnClickListener(ManagePlaceFragmentOnViewCreatedClosure6x1(this))
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // No query is made while the location is null. Each keystroke otherwise sends
                    // the full current text with that location.
                    viewModel.location.value?.let { viewModel.getPoi(it, s.toString()) }
                }
            })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // toolbarTitle always reads add_place, so edit mode overrides the action bar title here.
        if (viewModel.placeId != null) {
            (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.edit_place)
        }
    }

    override fun onStart() {
        super.onStart()
        // The field is focused and the keyboard raised only while the view model holds no name.
        if (viewModel.name == null) {
            binding.placeName.requestFocus()
            imm?.showSoftInput(binding.placeName, 0)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.placeName.clearFocus()
        // The keyboard is hidden on pause so it does not stay open over the next screen.
        imm?.hideSoftInputFromWindow(binding.placeName.windowToken, 0)
    }

    /**
     * The dialog cannot be cancelled by back or outside taps and is already showing when returned,
     * so the caller must dismiss it.
     */
    internal fun createDialog(view: View): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setCancelable(false)
            .show()
    }
}
