/*
 * Base fragment for a list of places, with subclasses supplying the create-place navigation action
 * and the item click handling. It inflates a data-bound layout, asks the view model to load places
 * and observes the result. Each emission rebuilds the list adapter and toggles an empty-list
 * placeholder. If the add-place tooltip flag is set and the list is empty, it shows an
 * activity-level tooltip, disables the bottom navigation and blocks the create button. Otherwise
 * it clears the flag.
 */
package com.dordalin.ui.abstraction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordalin.R
import com.dordalin.databinding.FragmentPlacesBinding
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.helpers.PlaceListItem
import com.dordalin.helpers.PlacesHelper
import com.dordalin.list.adapter.PlacesRecycleViewAdapter
import com.dordalin.navigateSafe
import com.dordalin.viewmodel.PlacesViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class AbstractPlacesFragment : ViewModelFragment<PlacesViewModel>() {

    /**
     * Navigation action id followed by the create button when no tooltip is showing.
     */
    protected abstract val createPlaceAction: Int

    protected abstract fun onPlaceItemClick(view: View, listItem: PlaceListItem)

    private lateinit var binding: FragmentPlacesBinding

    private lateinit var placesAdapter: PlacesRecycleViewAdapter

    /**
     * True while the add-place tooltip is displayed, and the create button ignores clicks then.
     */
    protected var isAddedPlaceTooltip: Boolean = false

    override val isLightStatusBar: Boolean = false
    override val isFullScreen: Boolean = false
    override val isToolbarVisible: Boolean = true
    override val toolbarTitle: String by lazy { getString(R.string.my_places) }
    override val isDisplayHomeAsUpEnabled: Boolean = false

    override val viewModel: PlacesViewModel by viewModel()

    private val placesHelper: PlacesHelper by inject()
    protected val uiData: IUiData by inject()
    protected open val predicate: (PlaceListItem) -> Boolean = { it -> true }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent is not attached here because the fragment framework adds the returned view
        // itself.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_places, container, false)

        binding.apply {
            viewModel = this@AbstractPlacesFragment.viewModel
        }

        // Loading starts before the observer is registered, and the observer still receives the
        // latest value once its owner is active.
        viewModel.getPlaces()
        setupObservers()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.createPlaceButton.setOnClickListener {
            if (!isAddedPlaceTooltip) it.findNavController().navigateSafe(
                createPlaceAction
            )
        }

        binding.placesList.apply {
            // Vertical and not reversed, so places appear top to bottom in adapter order.
            layoutManager = LinearLayoutManager(
                this@AbstractPlacesFragment.requireActivity(),
                LinearLayoutManager.VERTICAL,
                false
            )
        }
    }

    private fun setupObservers() {
        // A new adapter is built on every emission instead of updating the existing one.
        viewModel.places.observe(viewLifecycleOwner, Observer {
            // The tooltip needs the flag to be exactly true, so null counts as off. For example, a
            // true flag with two places takes the else branch.
            if (uiData.addPlaceTooltip == true && it.isEmpty()) {
                isAddedPlaceTooltip = true
                val tooltip = requireActivity().findViewById<ConstraintLayout>(R.id.addPlaceTooltip)
                val navigation = requireActivity().findViewById<BottomNavigationView>(R.id.bottom_nav_view)
                tooltip.visibility = View.VISIBLE
                val menu = navigation.menu
                // Every bottom navigation item is disabled so the user stays on this screen while
                // the tooltip is visible.
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    item.isEnabled = false
                }
            } else {
                // Writing false back means any non-empty list, or a flag already off, keeps the
                // tooltip from showing again.
                uiData.addPlaceTooltip = false
                isAddedPlaceTooltip = false
            }
            placesAdapter = PlacesRecycleViewAdapter(
                requireContext(),
                placesHelper.getList(it),
                ::onPlaceItemClick
            )
            binding.placesList.adapter = placesAdapter

            // The placeholder depends only on whether the list is empty, whatever the tooltip
            // state.
            if (it.isEmpty()) {
                binding.noPlacesPlaceholder.visibility = View.VISIBLE
            } else {
                binding.noPlacesPlaceholder.visibility = View.GONE
            }
        })
    }
}
