/*
 * Shows group members and places on a Google map, with a horizontal member list, a tip pager and
 * an SOS pager laid over it. The binding is inflated once and kept when the view is recreated, but
 * the map and observers are set up again on each onCreateView. User lists pass through
 * handleUsers, which queues SOS signals, refreshes the member list and tips, draws markers and
 * places the camera once per view. focus publishes the selected object to the shared view model
 * and starts polling for a selected user. onStop saves the camera and stops polling, and onStart
 * resumes it.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.dordalin.R
import com.dordalin.checkLocationPermissions
import com.dordalin.createSosSignal
import com.dordalin.databinding.FragmentMapBinding
import com.dordalin.datalayer.storage.IUiData
import com.dordalin.datalayer.toLatLng
import com.dordalin.domain.model.GeoState
import com.dordalin.domain.model.response.OnMapDisplayed
import com.dordalin.domain.model.response.Place
import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.helpers.MapHelper
import com.dordalin.helpers.MapModeHelper
import com.dordalin.ifPositionNotNull
import com.dordalin.list.adapter.MapTipAdapter
import com.dordalin.list.adapter.SosSignalsAdapter
import com.dordalin.list.adapter.UsersInGroupRecyclerViewAdapter
import com.dordalin.list.decoration.MarginItemDecoration
import com.dordalin.list.item.MapTip
import com.dordalin.list.item.SosSignal
import com.dordalin.location.GpsHelper
import com.dordalin.map.MapModeMap
import com.dordalin.navigateSafe
import com.dordalin.notification.ClickActions
import com.dordalin.ui.abstraction.IBackPressed
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.ui.elements.DepthPageTransformer
import com.dordalin.viewmodel.MapSharedViewModel
import com.dordalin.viewmodel.MapViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MapFragment : ViewModelFragment<MapViewModel>(), IBackPressed,
    GoogleMap.OnCameraIdleListener {
    override val viewModel: MapViewModel by viewModel()

    /**
     * Evaluated once on first read. When the activity intent carries a matching user-focus action,
     * the action is cleared so a later fragment reading the same intent does not refocus. The
     * value is null when the action does not match or the intent has no extras.
     */
    private val clickedUser by lazy {
        activity?.intent?.action?.takeIf { ClickActions.UserFocus.isAppropriate(it) }?.let {
            activity?.intent?.action = null
            activity?.intent?.extras?.let { ClickActions.UserFocus.userId(it) }
        }
    }
    internal val sharedViewModel: MapSharedViewModel by sharedViewModel()

    override val statusBarColor = android.R.color.transparent

    internal lateinit var binding: FragmentMapBinding

    /**
     * Makes the notification-driven focus in handleUsers happen at most once, even though users
     * keep being re-emitted.
     */
    private var wasClickedUserShown = false

    /**
     * Cloned from the layout resource on first use, so it needs an attached context; it is applied
     * by hideUserList.
     */
    private val userListHiddenConstraints by lazy {
        ConstraintSet().apply {
            clone(
                requireContext(),
                R.layout.fragment_map_user_list_hidden
            )
        }
    }
    private val userListExpandedConstraints by lazy {
        ConstraintSet().apply {
            clone(
                requireContext(),
                R.layout.fragment_map_user_list_expanded
            )
        }
    }

    /**
     * Records which constraint set was last applied, so hideUserList and showUserList do nothing
     * when the layout is already in the requested state.
     */
    private var isUserListHidden = false

    internal val mapHelper by lazy {
        MapHelper(
            lifecycleScope,
            resources.getColor(R.color.map_circle_blue, activity?.theme),
            resources.getColor(R.color.colorPrimary, activity?.theme)
        )
    }

    internal val currentUserSettings: IUserSettings by inject()
    internal val uiData: IUiData by inject()

    private val modeHelper: MapModeHelper by inject()

    private val tipViewPagerAdapter: MapTipAdapter by lazy(MapFragmentTipViewPagerAdapterClosure2)
    private val sosAdapter: SosSignalsAdapter by lazy { SosSignalsAdapter(lifecycleScope) }
    private val locationAlert: MapTip by lazy(MapFragmentLocationAlertClosure2(this))
    private val driveTip: MapTip by lazy(MapFragmentDriveTipClosure2(this))
    internal val drivingSafetyDialog: DrivingSafetyDialog by lazy(MapFragmentDrivingSafetyDialogClosure2)
    internal val profileFragment: ProfileFragment by lazy(MapFragmentProfileFragmentClosure2)
    internal val placeFragment: PlaceFragment by lazy(MapFragmentPlaceFragmentClosure2)

    /**
     * Becomes true when onCreateView finds an existing binding, so onViewCreated skips adapter and
     * listener setup that the kept views already have.
     */
    private var isViewInitialized = false

    internal lateinit var mapFragment: SupportMapFragment
    /**
     * Once true, handleUsers stops moving the camera on later emissions. onCreateView resets it,
     * so each new view positions the camera once again.
     */
    private var isNeedAnimation = false

    internal var lastObj: OnMapDisplayed? = null

    /**
     * Read by onStop and onCameraIdle. While it is null, onStop saves a null camera position and
     * onCameraIdle does nothing.
     */
    internal var map: GoogleMap? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On the first call the layout is inflated and the nested SupportMapFragment is looked up.
        // On later calls the same binding and views are returned.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_map, container, false)
            mapFragment =
                childFragmentManager.findFragmentById(R.id.map_container_view) as SupportMapFragment
        } else {
            isViewInitialized = true
        }
        // This runs on every call, not only the first, because observers bound to
        // viewLifecycleOwner are dropped when the previous view is destroyed.
        setupMap()
        setupObservers()
        isNeedAnimation = false
        GpsHelper(requireActivity()).turnGPSOn()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isViewInitialized) {
            return
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                MarginItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.users_in_circle_margin_start_end),
                    0,
                    resources.getDimensionPixelSize(R.dimen.users_in_circle_margin_start_end),
                    resources.getDimensionPixelSize(R.dimen.users_in_circle_margin_bottom)
                )
            )
            // With no item animator, replacing or reordering users in setAdapterItems does not
            // play change animations.
            itemAnimator = null
        }
        binding.viewPager.apply {
            adapter = tipViewPagerAdapter
            setPageTransformer(DepthPageTransformer())
        }
        binding.sosViewPager.adapter = sosAdapter
        binding.imSafeButton.setOnClickListener { viewModel.cancelEmergency() }
        binding.sosButton.setOnClickListener {
            findNavController().navigateSafe(
                R.id.action_mapFragment_to_sosTimerFragment
            )
        }
    }

    private fun setupMap() {
        mapFragment.getMapAsync(MapFragmentSetupMapClosure(this))
    }

    private fun setupObservers() {
        viewModel.geoState.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    GeoState.OK -> {
                        tipViewPagerAdapter.remove(locationAlert)
                    }
                    else -> {
                        // The pager is moved to the alert only when add returns a non-negative
                        // position.
                        val position = tipViewPagerAdapter.add(locationAlert)
                        if (position >= 0) {
                            binding.viewPager.currentItem = position
                        }
                    }
                }
            }
        )
        sharedViewModel.onMapDisplayedObject.observe(
            viewLifecycleOwner,
            MapFragmentSetupObserversClosure2(this)
        )
        lifecycleScope.launch(block = MapFragmentSetupObserversClosure3(this))
        lifecycleScope.launch(block = MapFragmentSetupObserversClosure4(this))

        viewModel.selectedUser.observe(viewLifecycleOwner, MapFragmentSetupObserversClosure5(this))
    }

    /**
     * Requires adapter to be initialised, which happens in setAdapterItems on the first
     * handleUsers call; otherwise the lateinit access throws.
     */
    internal fun handleSingleUser(user: User, map: GoogleMap) {
        mapHelper.drawUser(user, map)
        adapter.replaceUser(user)
    }

    /**
     * If a place is currently displayed, it is swapped for the refreshed instance with the same
     * id, or set to null when that id is no longer in the list.
     */
    internal fun handlePlaces(places: List<Place>) {
        sharedViewModel.onMapDisplayedObject.value?.let {
            if (it is Place) {
                sharedViewModel.onMapDisplayedObject.value = places.firstOrNull { place -> place.id == it.id }
            }
        }
        mapFragment.getMapAsync { map ->
            mapHelper.drawPlaces(map, places)
        }
    }

    /**
     * Each user whose emergency flag is set has the flag cleared, so it yields one SOS signal per
     * raised flag. The current user gets a plain signal marked as their own, and others use
     * createSosSignal.
     */
    internal fun handleUsers(users: List<User>, index: Int) {
        users.filter {
            it.id != null && viewModel.emergencyFlags.get(it.id!!)
        }.map {
            viewModel.emergencyFlags.set(it.id ?: 0, false)
            if (it.id == viewModel.currentUserData.id) {
                SosSignal(position = it.position, isCurrentUser = true)
            } else {
                it.createSosSignal()
            }
        }.forEach(sosAdapter::addItem)

        // compareBy on a Boolean puts false first, so the current user sorts to the front and the
        // stable sort keeps everyone else in order. For example, [B, A(current), C] becomes [A, B,
        // C].
        setAdapterItems(users.sortedWith(compareBy({ user -> user.id != viewModel.currentUserData.id })))

        val currentUser = users.firstOrNull { it.id == viewModel.currentUserData.id }
        currentUser?.let { setupCurrentUser(it) }

        mapFragment.getMapAsync { map ->
            mapHelper.drawUsers(map, users)

            // Camera priority runs as follows: the clicked user (once), then nothing if the camera
            // was already placed, then the saved camera position, then the current user. If the
            // clicked user is not in this list, the method returns without moving the camera and
            // tries again on the next emission.
            if (!wasClickedUserShown && clickedUser != null) {
                users.find { it.id == clickedUser }?.let {
                    isNeedAnimation = true
                    wasClickedUserShown = true
                    focus(it, animated = false)
                }
                return@getMapAsync
            }
            if (isNeedAnimation) {
                return@getMapAsync
            }
            // The position saved in onStop is restored here without animation, so returning to the
            // map keeps the previous view.
            if (sharedViewModel.cameraPosition != null) {
                sharedViewModel.cameraPosition
                    ?.let { CameraUpdateFactory.newCameraPosition(it) }
                    ?.let { map.moveCamera(it) }
                isNeedAnimation = true
                return@getMapAsync
            }

            currentUser?.position?.toLatLng()?.let {
                isNeedAnimation = true
                // the first emission moves the camera without animation
                mapHelper.focusAt(map, it, index != 0)
            }
        }
    }

    private fun setupCurrentUser(user: User) {
        if (user.isDriveProtectionEnabled != true && uiData.showDriverSafetyTooltip) {
            tipViewPagerAdapter.add(driveTip)
        } else {
            tipViewPagerAdapter.remove(driveTip)
        }
        val handlingSos = user.inEmergency == true
        binding.imSafeButton.visibility = if (handlingSos) View.VISIBLE else View.GONE
        binding.sosButton.visibility = if (handlingSos) View.GONE else View.VISIBLE
    }

    internal fun focus(data: OnMapDisplayed) {
        focus(data, animated = true)
    }

    /**
     * Does nothing while the add-member tooltip flag is set. Polling for any previously selected
     * user is cancelled before polling starts for the new one, so only one selected-user poll runs
     * at a time.
     */
    private fun focus(data: OnMapDisplayed, animated: Boolean) {
        if (uiData.addMemberTooltip) return

        viewModel.cancelSelectedUserUpdating()
        if (data is User) {
            data.id?.let { viewModel.polling(it) }
        }
        sharedViewModel.onMapDisplayedObject.value = data
        data.ifPositionNotNull(MapFragmentFocusClosure2(this, animated))
    }

    internal fun hideUserList() {
        if (isUserListHidden) return
        val transition = binding.motionLayout
        // The delayed transition must start before applyTo so the constraint change is animated
        // rather than applied instantly.
        TransitionManager.beginDelayedTransition(transition)
        userListHiddenConstraints.applyTo(transition)
        isUserListHidden = true
    }

    internal fun showUserList() {
        if (!isUserListHidden) return
        val transition = binding.motionLayout
        TransitionManager.beginDelayedTransition(transition)
        userListExpandedConstraints.applyTo(transition)
        isUserListHidden = false
    }

    /**
     * commit is asynchronous; onCommit runs only once the replacement has actually been executed.
     */
    internal fun replaceBottomSheetFragment(fragment: Fragment, onCommit: (() -> Unit)? = null) {
        childFragmentManager.beginTransaction()
            .replace(R.id.bottom_sheet_container, fragment)
            .runOnCommit { onCommit?.invoke() }
            .commit()
    }

    /**
     * The adapter is created on the first call with callbacks to focus and inviteUser, and reused
     * afterwards. Because the binding survives view recreation, it is attached to the RecyclerView
     * only if none is set yet.
     */
    private fun setAdapterItems(items: List<User>) {
        if (!::adapter.isInitialized) {
            adapter = UsersInGroupRecyclerViewAdapter(
                items,
                { focus(it) },
                { inviteUser(it) }
            )
        } else {
            adapter.setItems(items)
        }
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = adapter
        }
    }

    internal lateinit var adapter: UsersInGroupRecyclerViewAdapter

    /**
     * If the add-member tooltip flag is set, this navigates to the tooltip instead. Otherwise a
     * null groupsCount (groups not loaded) or zero shows the no-circles error, and the join dialog
     * opens only for one or more groups.
     */
    private fun inviteUser(groupId: Int?) {
        val groupsCount = viewModel.groups.value?.size
        if (uiData.addMemberTooltip) {
            findNavController().navigateSafe(
                R.id.action_mapFragment_to_addMemberTooltipFragment,
                bundleOf("groupsCount" to groupsCount)
            )
            return
        }
        if (groupsCount != null && groupsCount > 0) {
            JoinNewMemberFragment.newInstance(groupId).show(requireActivity().supportFragmentManager, null)
        } else {
            showError(getString(R.string.no_circles_message))
        }
    }

    /**
     * A fragment in the bottom sheet container gets the first chance, and only a true result is
     * returned from here. Otherwise a hidden list consumes the press by clearing the selection,
     * stopping its polling and expanding the list; a visible list returns false.
     */
    override fun onBackPressed(): Boolean {
        childFragmentManager.findFragmentById(R.id.bottom_sheet_container)
            ?.let { fragment -> (fragment as? IBackPressed)?.onBackPressed()?.takeIf { handled -> handled } }
            ?.let { return it }
        return binding.motionLayout.let {
            if (isUserListHidden) {
                sharedViewModel.onMapDisplayedObject.value = null
                viewModel.cancelSelectedUserUpdating()
                showUserList()
                true
            } else {
                false
            }
        }
    }

    override fun onStop() {
        // Saved before polling stops so that handleUsers can restore this camera position when the
        // view is shown again.
        sharedViewModel.cameraPosition = map?.cameraPosition
        viewModel.cancelAllPolling()
        activity?.let {
            it.checkLocationPermissions(MapFragmentOnStopClosure1x1(it))
        }
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // Restarts general polling and, if a user is still displayed, that user's polling,
        // mirroring what onStop cancelled.
        viewModel.polling()
        (sharedViewModel.onMapDisplayedObject.value as? User)?.id?.let { viewModel.polling(it) }
        viewModel.processLocationPermissions()
    }

    /**
     * Acts only in the AUTO map mode: the map type is derived from the current zoom and assigned
     * only when it differs, so repeated idle events do not reset the map.
     */
    override fun onCameraIdle() {
        val type = currentUserSettings.mapMode
        if (type != MapModeMap.AUTO.type) return
        map?.let {
            val mapType = modeHelper.getGoogleMapType(it.cameraPosition.zoom)
            if (mapType != it.mapType) it.mapType = mapType
        }
    }
}
