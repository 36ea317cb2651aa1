/*
 * Screen for creating or editing a group: its name, color, members and connected places. A group
 * passed in the arguments seeds the view model, which is shared across the nav graph. Observers on
 * the group, place lists and completion flag then redraw the UI. The current user counts as admin
 * when their id equals the group's creator id. Admin status decides whether the name and colors
 * can be changed, whether members can be removed, and whether the bottom button deletes or leaves
 * the group. Save builds a Group from the checked chip's color key and the typed name.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.KeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordalin.R
import com.dordalin.databinding.FragmentManageGroupBinding
import com.dordalin.datalayer.withoutPlaces
import com.dordalin.domain.model.GroupWithUsersAndPlaces
import com.dordalin.domain.model.request.Group
import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.helpers.GroupColorsHelper
import com.dordalin.helpers.GroupHelper
import com.dordalin.helpers.PlaceListItem
import com.dordalin.ifNullReplace
import com.dordalin.list.adapter.AddedUsersInGroupViewAdapter
import com.dordalin.list.adapter.PlacesRecycleViewAdapter
import com.dordalin.navigateSafe
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.ui.getYesNoDialog
import com.dordalin.viewmodel.ManageGroupViewModel
import org.koin.android.ext.android.inject
import java.util.Locale

class ManageGroupFragment : ViewModelFragment<ManageGroupViewModel>() {

    /**
     * Assigned in onCreateView; every later lifecycle method relies on it being set there first.
     */
    internal lateinit var binding: FragmentManageGroupBinding
    override val isFullScreen = false
    override val isLightStatusBar = false
    override val isToolbarVisible = true
    override val toolbarTitle: String by lazy { getString(R.string.create_new_group) }
    override val isDisplayHomeAsUpEnabled = true
    override val homeAsUpIndicator: Int? = R.drawable.close_white
    private val factory: ViewModelProvider.Factory by inject()
    /**
     * Scoped to the manage_group_graph back-stack entry, so every fragment in that graph shares
     * one instance built by the injected factory.
     */
    override val viewModel: ManageGroupViewModel by navGraphViewModels(R.id.manage_group_graph) { factory }
    internal val currentUserData: ICurrentUserData by inject()
    private val groupColorsHelper: GroupColorsHelper by inject()
    private val groupHelper: GroupHelper by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_manage_group, container, false)
        // Clearing the arguments after reading them means a later view re-creation (such as
        // returning from a place screen) does not overwrite the group and place edits already held
        // in the view model.
        arguments?.run {
            getSerializable(ARG_GROUP)?.let {
                if (it is GroupWithUsersAndPlaces) {
                    // The same list object goes into both connectedPlaces and
                    // connectedPlacesStatic.
                    val connectedPlaces = it.places.map { it.id }.toMutableList()
                    viewModel.group.value = it
                    viewModel.connectedPlaces.value = connectedPlaces
                    viewModel.connectedPlacesStatic = connectedPlaces
                }
            }
            clear()
        }

        viewModel.getOwnPlaces()

        viewModel.group.observe(viewLifecycleOwner, {
            it?.also { groupWithUsersAndPlaces ->
                isAdmin = viewModel.currentUserData.id?.let { id -> groupWithUsersAndPlaces.creatorId == id } ?: false
                binding.chipGroup.isClickable = isAdmin
                if (isAdmin) {
                    binding.youAreAdminTextView.visibility = View.VISIBLE
                    binding.groupName.run {
                        tag = keyListener
                        keyListener = tag as KeyListener
                    }
                    binding.topMargin.visibility = View.GONE
                    binding.deleteGroup.setText(R.string.delete_group)

                } else {
                    binding.youAreAdminTextView.visibility = View.GONE
                    // With the key listener cleared, the field takes no keyboard input, so a
                    // non-admin cannot rename the group.
                    binding.groupName.run {

                        keyListener = null
                    }
                    binding.topMargin.visibility = View.VISIBLE
                    binding.deleteGroup.setText(R.string.leave_group)
                }
                binding.deleteGroup.visibility = View.VISIBLE
                binding.groupName.setText(groupHelper.getName(groupWithUsersAndPlaces.withoutPlaces()))
                groupColorsHelper.setupChipGroup(
                    binding.chipGroup,
                    groupColorsHelper.map[groupWithUsersAndPlaces.color.toUpperCase(Locale.ROOT)]?.id ?: 1,
                    onItemClickListener = ManageGroupFragmentOnCreateViewClosure2x1(this),
                    onlyChecked = !isAdmin
                )
                binding.membersLayout.visibility = View.VISIBLE
                binding.addedUsersInGroupList.layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )

                // Built again on every group emission; the current user id is force-unwrapped, so
                // a missing id throws here.
                binding.addedUsersInGroupList.adapter = AddedUsersInGroupViewAdapter(
                    requireActivity() as AppCompatActivity,
                    groupWithUsersAndPlaces.withoutPlaces(),
                    currentUserId = currentUserData.id!!,
                    onItemClickListener = ManageGroupFragmentOnCreateViewClosure2x2(this),
                )
            }
        })

        viewModel.connectedPlaces.observe(viewLifecycleOwner, {
            // Place-list refreshes are skipped while the view model is in a delete action.
            if (!viewModel.isDeleteAction) {
                setPlacesAdapterItems(viewModel.getFormattedConnectedPlaces())
            }
        })

        viewModel.allPlaces.observe(viewLifecycleOwner, {
            if (!viewModel.isDeleteAction) {
                setPlacesAdapterItems(viewModel.getFormattedConnectedPlaces())
            }
        })

        viewModel.completion.observe(
            viewLifecycleOwner
        ) {
            // Only a true completion pops the screen; false is ignored.
            if (it) {
                activity?.onBackPressed()
            }
        }
        return binding.root
    }

    /**
     * Recomputed on each group emission and read by onUserClick to gate member removal.
     */
    internal var isAdmin = false
    internal lateinit var placesAdapter: PlacesRecycleViewAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No group means creation mode: the first color in the map is preselected and the
        // delete/leave button is hidden.
        if (viewModel.group.value==null) {
            groupColorsHelper.setupChipGroup(
                binding.chipGroup, groupColorsHelper.map.values.first().id
            )
            binding.deleteGroup.visibility = View.GONE
        }
        binding.placesList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )

        binding.deleteGroup.setOnClickListener(ManageGroupFragmentOnViewCreatedClosure(this))

        binding.addPlacesButton.setOnClickListener(ManageGroupFragmentOnViewCreatedClosure2)

        binding.save.setOnClickListener {
            // Picks the map key whose id equals the checked chip id. For example, checked chip 3
            // maps to the key of the entry with id 3. If no chip matches, the first key is used.
            val color = groupColorsHelper.map.filter { it.value.id == binding.chipGroup.checkedChipId }.keys.firstOrNull().ifNullReplace(groupColorsHelper.map.keys.first())
            viewModel.save(Group(color, binding.groupName.text.toString()))
        }

        binding.groupName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Writes the name into the existing group object without setting the LiveData
                // again, so the group observer does not fire and reset the text while the user
                // types.
                viewModel.group.value?.let { it.name = s.toString() }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

    }

    /**
     * Creates the adapter on the first call and only swaps items on later calls. The RecyclerView
     * gets the adapter once, when it has none.
     */
    private fun setPlacesAdapterItems(items: List<PlaceListItem>) {
        if (!::placesAdapter.isInitialized) {
            placesAdapter = PlacesRecycleViewAdapter(
                requireContext(),
                items,
                onItemClickListener = ::onPlaceItemClick
            )
        } else {
            placesAdapter.setItems(
                items
            )
        }
        if (binding.placesList.adapter == null) {
            binding.placesList.adapter = placesAdapter
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard tied to the name field whenever the fragment pauses.
        val inputMethodManager: InputMethodManager? =
            activity?.getSystemService(
                AppCompatActivity.INPUT_METHOD_SERVICE
            ) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(binding.groupName.windowToken, 0)
    }

    private fun onPlaceItemClick(
        view: View,
        placeListItem: PlaceListItem
    ) {
        // Requires the clicked item to carry a place; a null place throws before navigating.
        view.findNavController().navigateSafe(
            R.id.action_manageGroupFragment_to_viewPlaceFragment, ViewPlaceFragment.newArgs(
                placeWithGroups = placeListItem.place!!
            )
        )
    }

    internal fun onUserClick(user: User) {
        // Only an admin can remove members, and never themselves; confirming the dialog deletes
        // the user by id.
        if (isAdmin && user.id != viewModel.currentUserData.id) {
            getYesNoDialog(
                requireContext(),
                R.string.shure_delete_user_title,
                R.string.shure_delete_user_description,
                { viewModel.deleteUser(user.id!!) },
                ManageGroupFragmentOnUserClickClosure2
            ).show()
        }
    }

    /**
     * Changes the color of the existing group in place. In creation mode there is no group, so
     * nothing happens, and save reads the chip directly instead.
     */
    internal fun onChangeColor(idInt: Int) {
        if (viewModel.group.value!=null) {
            viewModel.group.value!!.color = groupColorsHelper.getStringColor(GroupColorsHelper.GroupColor.getItemById(idInt).color)
        }
    }



    companion object {
        private const val ARG_GROUP = "arg_group"
        /**
         * Stores the group under ARG_GROUP; onCreateView accepts it only if it is a
         * GroupWithUsersAndPlaces.
         */
        fun newArgs(groupWithUsersAndPlaces: GroupWithUsersAndPlaces): Bundle =
            bundleOf(ARG_GROUP to groupWithUsersAndPlaces)
    }
}
