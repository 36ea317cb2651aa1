/*
 * Lets the user choose which of their own places are connected to a group, using a
 * ManageGroupViewModel shared across the manage_group_graph navigation graph. onCreateView asks
 * the view model for own places, copies its current connected ids into a local list, and starts
 * observing. Each ownPlaces emission builds an adapter whose checkbox callbacks edit only that
 * local list. The view model receives the selection only when the connect button is pressed, just
 * before navigating back.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordalin.R
import com.dordalin.databinding.FragmentConnectGroupWithPlacesBinding
import com.dordalin.list.adapter.ConnectGroupWithPlacesViewAdapter
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.viewmodel.ManageGroupViewModel

class ConnectGroupWithPlacesFragment : ViewModelFragment<ManageGroupViewModel>() {

    override val viewModel: ManageGroupViewModel by navGraphViewModels(R.id.manage_group_graph)
    private lateinit var binding: FragmentConnectGroupWithPlacesBinding
    /**
     * Working selection of place ids, changed by configurePlace and written to the view model only
     * on confirm.
     */
    private val connectedPlaces = mutableListOf<Int>()
    private lateinit var connectGroupWithPlacesAdapter: ConnectGroupWithPlacesViewAdapter

    override val isFullScreen = false

    override val isLightStatusBar = false

    override val isToolbarVisible = true

    override val toolbarTitle: String by lazy { getString(R.string.add_places) }

    override val isDisplayHomeAsUpEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_connect_group_with_places,
            container,
            false,
        )
        binding.viewModel = viewModel

        viewModel.getOwnPlaces()

        // If no connected ids are set yet, the working selection starts empty.
        viewModel.connectedPlaces.value?.let { ids ->
            ids.forEach { id ->
                connectedPlaces.add(id)
            }
        }

        setupObservers()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Orientation 1 is LinearLayoutManager.VERTICAL, so places are listed top to bottom.
        binding.connectPlacesList.layoutManager = LinearLayoutManager(requireActivity(), 1, false)
        binding.connectPlaces.setOnClickListener {
            // Leaving by any other route drops the unconfirmed changes, because only this click
            // writes the selection back.
            viewModel.connectedPlaces.value = connectedPlaces
            requireActivity().onBackPressed()
        }
    }

    private fun setupObservers() {
        viewModel.ownPlaces.observe(viewLifecycleOwner) { ownPlaces ->
            val connectedPlaces = viewModel.connectedPlaces.value ?: listOf()
            connectGroupWithPlacesAdapter = ConnectGroupWithPlacesViewAdapter(
                places = ownPlaces,
                connectedPlaces = connectedPlaces,
                checkListener = ::configurePlace,
            )
            binding.connectPlacesList.adapter = connectGroupWithPlacesAdapter

            // An empty place list shows the placeholder view instead of a blank list.
            if (ownPlaces.isEmpty()) {
                binding.emptyPlacesList.visibility = View.VISIBLE
            } else {
                binding.emptyPlacesList.visibility = View.GONE
            }
        }
    }

    /**
     * Adapter check callback: checking place 5 adds 5 to the selection, and unchecking it removes
     * 5.
     */
    fun configurePlace(placeId: Int, isChecked: Boolean) {
        if (isChecked) {
            connectedPlaces.add(placeId)
        } else {
            connectedPlaces.remove(placeId)
        }
    }

}
