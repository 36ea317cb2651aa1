/*
 * Shows the current user's groups in a vertical list fed by the view model's groups LiveData, and
 * offers buttons to join or create a group. onCreateView inflates the binding, starts observing
 * the groups and, when the arguments carry deep-link data, opens the join dialog right away. Each
 * groups emission fills the list and switches between the empty and single-group placeholders. The
 * list adapter is built on the first emission and updated in place after that. Tapping a row or
 * the create button navigates to group management, and the invite action opens a dialog only when
 * at least one group exists.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordalin.R
import com.dordalin.databinding.FragmentGroupsBinding
import com.dordalin.domain.model.GroupWithUsersAndPlaces
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.helpers.GroupHelper
import com.dordalin.list.adapter.GroupRecyclerViewAdapter
import com.dordalin.navigateSafe
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.viewmodel.GroupsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GroupsFragment : ViewModelFragment<GroupsViewModel>() {

    override val isLightStatusBar = false
    override val isFullScreen = false
    override val isToolbarVisible = true
    /**
     * Lazy so that getString runs on first read, when the fragment has a context, not during
     * construction.
     */
    override val toolbarTitle by lazy { getString(R.string.my_group) }

    override val viewModel: GroupsViewModel by viewModel()

    private lateinit var binding: FragmentGroupsBinding

    private lateinit var groupsAdapter: GroupRecyclerViewAdapter

    /**
     * Koin's inject is lazy, so the helper is resolved only when getGroupHelper is first called.
     */
    private val groupHelperLazy = inject<GroupHelper>()

    private val currentUserDataLazy = inject<ICurrentUserData>()

    private fun getGroupHelper(): GroupHelper  = groupHelperLazy.value

    private fun getCurrentUserData(): ICurrentUserData = currentUserDataLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_groups, container, false
        )

        binding.viewModel = viewModel

        setupObservers()

        // The join dialog gets a copy of the arguments, because the originals are cleared right
        // after it is shown.
        if (JoinGroupFragment.isArgsForDeepLink(arguments)) {
            showJoinDialog(arguments?.let { Bundle(it) })
            arguments?.clear()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.groupsList.layoutManager = LinearLayoutManager(
            requireActivity(), LinearLayoutManager.VERTICAL, false
        )

        // With no item animator, updates from setItems are redrawn without item animations.
        binding.groupsList.itemAnimator = null

        binding.joinGroupButton.setOnClickListener {
            showJoinDialog()
        }

        binding.createGroupButton.setOnClickListener {
            findNavController().navigateSafe(R.id.action_groupsFragment_to_manageGroupFragment)
        }
    }

    private fun showJoinDialog(args: Bundle? = null) {
        val dialogFragment = if (args == null) JoinGroupFragment() else JoinGroupFragment.newInstance(args)

        dialogFragment.show(requireActivity().supportFragmentManager, dialogFragment.tag)
    }

    private fun setupObservers() {
        // Tied to the view lifecycle, so updates stop once the view is destroyed and start again
        // with each new view.
        viewModel.groups.observe(viewLifecycleOwner, Observer { items ->
            setAdapterItems(items)

            // Which placeholder is shown depends on how many groups there are
            when (items.size) {
                // Zero groups shows the empty placeholder, one group shows the second placeholder,
                // and two or more hide both.
                0 -> {
                    binding.noGroupsPlaceholder.visibility = View.VISIBLE
                    binding.moreGroupsPlaceholder.visibility = View.GONE
                }
                1 -> {
                    binding.noGroupsPlaceholder.visibility = View.GONE
                    binding.moreGroupsPlaceholder.visibility = View.VISIBLE
                }
                else -> {
                    binding.noGroupsPlaceholder.visibility = View.GONE
                    binding.moreGroupsPlaceholder.visibility = View.GONE
                }
            }
        })
    }

    private fun setAdapterItems(items: List<GroupWithUsersAndPlaces>) {
        // The adapter is built only on the first emission. Later lists go through setItems, so the
        // click callbacks are set up once.
        if (!::groupsAdapter.isInitialized) {

            groupsAdapter = GroupRecyclerViewAdapter(groupsWithUsersAndPlacesList = items,
                currentUserId = getCurrentUserData().id!!,
                groupHelper = getGroupHelper(),
                resources = resources,
                onItemClick = { group ->
                    findNavController().navigateSafe(R.id.action_groupsFragment_to_manageGroupFragment,
                        ManageGroupFragment.newArgs(group))
                },
                onInviteUserListener = {
                    inviteUser(it)
                })
        } else {
            groupsAdapter.setItems(items)
        }

        // The adapter is attached only if the list has none yet, so it is not reset on every
        // emission.
        if (binding.groupsList.adapter == null) {

            binding.groupsList.adapter = groupsAdapter
        }
    }

    private fun inviteUser(groupId: Int?) {
        val groupsCount = viewModel.groups.value?.size
        // A null value (nothing emitted yet) or an empty list both lead to the error message and
        // no dialog.
        if (groupsCount != null && groupsCount > 0) {
            JoinNewMemberFragment.newInstance(groupId).show(requireActivity()
                .supportFragmentManager, null)
        } else {
            showError(getString(R.string.no_circles_message))
        }
    }
}
