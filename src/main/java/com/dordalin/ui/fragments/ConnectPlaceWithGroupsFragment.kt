package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.databinding.FragmentConnectPlaceWithGroupsBinding
import com.dordalin.domain.model.GroupWithUsers
import com.dordalin.helpers.GroupHelper
import com.dordalin.list.adapter.GroupSelectorAdapter
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.viewmodel.ManagePlaceViewModel
import org.koin.android.ext.android.inject

/**
 * Fragment that lets the user choose which groups a place is connected with.
 * It shares the [ManagePlaceViewModel] of the manage place navigation graph and
 * writes the selected group ids back to it when the user confirms.
 */
class ConnectPlaceWithGroupsFragment : ViewModelFragment<ManagePlaceViewModel>() {
    private lateinit var binding: FragmentConnectPlaceWithGroupsBinding
    internal lateinit var connectPlaceWithGroupsAdapter: GroupSelectorAdapter

    override val isFullScreen: Boolean = false
    override val isLightStatusBar: Boolean = false
    /**
     * Scoped to the manage place graph, so this fragment shares the same view model instance as
     * the other screens in that graph.
     */
    override val viewModel: ManagePlaceViewModel by navGraphViewModels(R.id.manage_place_navigation)

    override val isToolbarVisible: Boolean = true
    override val toolbarTitle: String by lazy { getString(R.string.connect_with_groups) }
    override val isDisplayHomeAsUpEnabled: Boolean = true
    /**
     * Working copy of the selection, so toggling checkboxes leaves the view model untouched until
     * the user confirms; leaving by back or up discards the changes.
     */
    internal var connectedGroups: MutableList<Int> = ArrayList()

    private val groupHelper: GroupHelper by inject()

    /**
     * Inflates the layout for the fragment using the provided inflater,
     * copies the currently connected groups from the view model and starts observing the groups.
     *
     * @param inflater the LayoutInflater object
     * @param container the parent view that the fragment's UI should be attached to
     * @param savedInstanceState the previously saved state, if any
     * @return the View for the fragment's UI
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_connect_place_with_groups,
            container,
            false
        )
        binding.viewModel = viewModel

        // Copies the values one by one instead of sharing the list, keeping the view model's
        // selection separate from local edits.
        viewModel.connectedGroups.forEach { number ->
            connectedGroups.add(number)
        }

        setupObservers()

        return binding.root
    }

    /**
     * Called immediately after `onCreateView(LayoutInflater, ViewGroup, Bundle)` has returned.
     * Sets up the connect place with groups list and connect groups button.
     *
     * @param view the View returned by `onCreateView(LayoutInflater, ViewGroup, Bundle)`.
     * @param savedInstanceState the previously saved state, if any.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.connectGroupsList.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

        binding.connectGroups.setOnClickListener {
            // Hands this list instance itself to the view model; the fragment is popped right
            // after, so it is not edited again.
            viewModel.connectedGroups = connectedGroups
            requireActivity().onBackPressed()
        }
    }

    /**
     * Sets up observers for the view model.
     * This function observes changes in the groups data
     * and updates the relevant UI components accordingly.
     */
    private fun setupObservers() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume with
        // the next view.
        viewModel.groups.observe(viewLifecycleOwner) {
            setAdapterItems(it)
        }
    }

    /**
     * Creates the group selector adapter on first call and updates its items afterwards,
     * then attaches it to the list if no adapter is set yet.
     *
     * @param items the groups to show in the list.
     */
    private fun setAdapterItems(items: List<GroupWithUsers>) {
        // The adapter field outlives the view, so it is built once and later emissions only
        // replace its items.
        if (!::connectPlaceWithGroupsAdapter.isInitialized) {
            connectPlaceWithGroupsAdapter =
                GroupSelectorAdapter(
                    items,
                    viewModel.connectedGroups,
                    groupHelper,
                    ::configureGroup
                )
        } else {
            connectPlaceWithGroupsAdapter.setItems(items)
        }

        // A recreated view brings a fresh list with no adapter, so the existing adapter is
        // attached again.
        if (binding.connectGroupsList.adapter == null) {
            binding.connectGroupsList.adapter = connectPlaceWithGroupsAdapter
        }
    }

    /**
     * Function to handle the configuration of a group based on its ID and selection state.
     *
     * @param groupId The unique ID of the group.
     * @param selected The state of the group selection. True if selected, false if not.
     */
    private fun configureGroup(groupId: Int, selected: Boolean) {
        if (selected) {
            connectedGroups.add(groupId)
        } else {
            // With an Int list this removes the value, not the index; only its first occurrence
            // goes.
            connectedGroups.remove(groupId)
        }
    }
}
