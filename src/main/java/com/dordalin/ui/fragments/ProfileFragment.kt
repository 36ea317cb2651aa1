/*
 * Shows a card with one map participant's details: avatar, status tint, battery fill, last-update
 * time and address, plus a paged list of that user's routes on request. The user comes in through
 * the ARG_USER argument that newInstance sets, and setupUser draws it. setupUser is public, so it
 * can be called again to switch the user shown. The binding outlives view recreation: onCreateView
 * reuses it and flags the reuse, so onViewCreated does not set a new layout manager. The routes
 * button expands the panel and builds a fresh adapter, and onBackPressed collapses the panel while
 * it is open.
 */
package com.dordalin.ui.fragments

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordalin.R
import com.dordalin.databinding.FragmentProfileBinding
import com.dordalin.domain.model.GeoState
import com.dordalin.domain.model.response.User
import com.dordalin.domain.model.response.routes.Driving
import com.dordalin.domain.model.response.routes.Logout
import com.dordalin.domain.storage.IUserSettings
import com.dordalin.helpers.AddressHelper
import com.dordalin.helpers.AvatarHelper
import com.dordalin.helpers.equalsWithoutTime
import com.dordalin.helpers.isSameWeek
import com.dordalin.list.adapter.CommonLoadStateAdapter
import com.dordalin.list.adapter.RoutesAdapter
import com.dordalin.list.decoration.HeaderItemDecoration
import com.dordalin.navigateSafe
import com.dordalin.ui.abstraction.IBackPressed
import com.dordalin.ui.elements.SwipeDownListener
import com.dordalin.ui.getNavigationResult
import com.dordalin.viewmodel.ProfileViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Фрагмент для обзора информации о выбранном участнике на карте.
 */
class ProfileFragment : Fragment(), IBackPressed {

    /**
     * Адаптер для отображеия списка маршрутов.
     */
    internal lateinit var adapter: RoutesAdapter

    /**
     * Биндинг UI.
     */
    internal lateinit var binding: FragmentProfileBinding

    /**
     * Признак того, что в профиле участника показана панель детализации маршрутов.
     */
    internal var detalizationExpanded: Boolean = false

    /**
     * Id дейстигельно отображаемого пользователя.
     */
    private var lastUser: Int? = null

    /**
     * Признак того, что биндинг уже проинициализирован.
     */
    private var isBindingInitialized = false

    /**
     * Хелпер аватаров.
     */
    private val avatarHelper: AvatarHelper by inject()

    /**
     * Хелпер получения адреса.
     */
    private val addressHelper: AddressHelper by inject()

    /**
     * Viewmodel для получения данных текущего пользователя.
     */
    internal val viewModel: ProfileViewModel by viewModel()

    /**
     * Детектор скрытия по свайпу вниз.
     */
    private val gestureDetector: GestureDetector by lazy {
        // The detector is lazy because requireContext and requireActivity throw when the fragment
        // is not attached; it is first built on the first touch of the card.
        GestureDetector(
            requireContext(),
            SwipeDownListener(ProfileFragmentGestureDetectorClosure2x1(requireActivity()))
        )
    }

    /**
     * Настройки.
     */
    private val setting: IUserSettings by inject()

    /**
     * Функция создания адаптера для отображения маршрутов.
     */
    private fun createAdapter(): RoutesAdapter {
        // The boolean is true only when distanceUnits is 0. The first lambda handles a route tap
        // and the second opens place management with the tapped location under the "location" key.
        return RoutesAdapter(
            setting.distanceUnits == 0,
            { route ->
                if (route !is Logout || route.location != null) {
                    requireActivity().apply {
                        if (route is Driving) {
                            findNavController().navigateSafe(
                                R.id.action_mapFragment_to_driveProtectionFragment,
                                DriveProtectionFragment.createArgs(route)
                            )
                        } else {
                            findNavController().navigateSafe(
                                R.id.action_mapFragment_to_detalizationFragment,
                                DetalizationFragment.createArgs(route)
                            )
                        }
                    }
                }
            },
            {
                findNavController().navigateSafe(
                    R.id.action_mapFragment_to_managePlaceFragment,
                    bundleOf("location" to it)
                )
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The first call inflates the binding; later calls reuse it and set isBindingInitialized,
        // which stays true from then on.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_profile, container, false
            )
        } else {
            isBindingInitialized = true
        }
        // Observed with viewLifecycleOwner, so the observer is removed when this view is
        // destroyed.
        getNavigationResult<Boolean>("result_created_place")?.run {
            observe(viewLifecycleOwner, ProfileFragmentOnCreateViewInlinedRunLambda1(this, this@ProfileFragment))
        }
        // Only the top margin of rootLayout changes, to the status-bar inset; the other margins
        // are kept, and the insets are returned so they keep propagating.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            binding.rootLayout.updateLayoutParams<FrameLayout.LayoutParams> {
                setMargins(
                    leftMargin,
                    insets.systemWindowInsetTop,
                    rightMargin,
                    bottomMargin
                )
            }
            insets
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing goes through the activity's back handling rather than removing the fragment
        // directly.
        binding.closeButton.setOnClickListener {
            activity?.onBackPressed()
        }
        (arguments?.getSerializable(ARG_USER) as? User)?.also {
            setupUser(it)
        }
        // A reused binding's RecyclerView already has a layout manager, so one is created only the
        // first time.
        if (!isBindingInitialized) {
            binding.detalizationList.layoutManager = LinearLayoutManager(requireContext())
        }
        // Returning true claims every touch on the card, so the detector sees the whole gesture
        // starting from the down event.
        binding.cardView.setOnTouchListener { _, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
            true
        }
    }

    /**
     * Установка данных пользователя в UI.
     */
    fun setupUser(user: User) {
        // Stored first because setCheckInButtonVisibility, at the end of this method and in expand
        // and hide, compares it with the current user's id.
        lastUser = user.id
        // Invisibility beats emergency, and both beat the loaded avatar; a user who is invisible
        // and in emergency gets the invisible image.
        when {
            user.position?.isInvisible == true -> {
                binding.avatar.setImageResource(R.drawable.invisible_avatar)
            }

            user.inEmergency == true -> {
                binding.avatar.setImageResource(R.drawable.sos_avatar_drawable)
            }

            else -> {
                avatarHelper.getAvatar(user.avatarUrl, user.avatarId, binding.avatar)
            }
        }
        // The first match wins: emergency, LIMITED_FOR_APP and LOGOUT give red, LIMITED_BACKGROUND
        // gives orange, and anything else gives the primary color. For example, an emergency user
        // with LIMITED_BACKGROUND is red.
        binding.profileRoot.backgroundTintList = ColorStateList.valueOf(
            requireActivity().getColor(
                when {
                    user.inEmergency == true -> R.color.user_profile_red
                    user.geoState == GeoState.LIMITED_FOR_APP.state -> R.color.user_profile_red
                    user.geoState == GeoState.LOGOUT.state -> R.color.user_profile_red
                    user.geoState == GeoState.LIMITED_BACKGROUND.state -> R.color.orange
                    else -> R.color.colorPrimary
                }
            )
        )
        // A missing battery level shows as 0.
        binding.batteryPercent.text = getString(
            R.string.battery_level,
            user.batteryLevel ?: 0
        )
        binding.userName.text = user.name
        // updatedAt is read as seconds since the epoch, so 90 becomes 90 000 ms. With no position
        // or timestamp the text is set to null.
        binding.updateTime.text = user.position?.updatedAt?.let {
            val lastUpdate = Date(TimeUnit.SECONDS.toMillis(it.toLong()))
            val now = Date()
            // Same day shows a short time, same week shows the weekday name, and anything older
            // shows a medium date.
            when {
                lastUpdate.equalsWithoutTime(now) -> {
                    DateFormat
                        .getTimeInstance(DateFormat.SHORT)
                        .format(lastUpdate)
                }

                lastUpdate.isSameWeek(now) -> {
                    SimpleDateFormat("EEEE", Locale.getDefault())
                        .format(lastUpdate)
                }

                else -> {
                    DateFormat
                        .getDateInstance(DateFormat.MEDIUM)
                        .format(lastUpdate)
                }
            }
        }
        // While the panel is open the button stays hidden even if a new user is set, so the list
        // is not covered.
        binding.routesButton.run {
            if (!detalizationExpanded) {
                isVisible = user.position?.isInvisible != true
            }
        }
        binding.updateTime.visibility =
            if (user.position?.isInvisible == true) View.INVISIBLE else View.VISIBLE
        // The listener captures this user, and a null id is sent as 0.
        binding.routesButton.setOnClickListener {
            expandDetalization()
            setupAdapter(user.id ?: 0)
        }
        // The level is a percentage scaled to 0..1, so 40 gives 0.4 and null gives an empty
        // battery.
        binding.batteryImageView.setImageBitmap(
            drawBattery((user.batteryLevel?.div(100f)) ?: 0f)
        )
        // Runs in the fragment's lifecycleScope. Status messages take priority over an address
        // lookup, in this order: invisible, logged out, limited background, limited for the app,
        // then no position.
        lifecycleScope.launch {
            binding.userAddress.text = when {
                user.position?.isInvisible == true -> {
                    getString(R.string.user_is_invisible)
                }

                user.geoState == GeoState.LOGOUT.state -> {
                    getString(R.string.user_logged_out)
                }

                user.geoState == GeoState.LIMITED_BACKGROUND.state -> {
                    getString(R.string.access_to_geo_denied)
                }

                user.geoState == GeoState.LIMITED_FOR_APP.state -> {
                    getString(R.string.access_to_geo_denied)
                }

                user.position == null -> {
                    getString(R.string.unknown_address)
                }

                else -> {
                    val position = user.position
                    val lat = position?.lat
                    val lon = position?.lon
                    // A missing latitude or longitude, or a null result from the helper, falls
                    // back to the unknown-address text.
                    val address = if (lat == null || lon == null) {
                        null
                    } else {
                        addressHelper.getAddress(lat, lon)
                    }
                    address ?: getString(R.string.unknown_address)
                }
            }
        }
        // Must run after routesButton's visibility is set, because the check-in button copies it.
        setCheckInButtonVisibility()
        binding.checkIn.setOnClickListener {
            CheckInBottomSheetFragment().show(childFragmentManager, null)
        }
    }

    /**
     * Функция отрисовки иконки батареи.
     */
    private fun drawBattery(scale: Float): Bitmap? {
        // Returns null if the battery drawable cannot be loaded.
        var bitmap: Bitmap? = null
        val drawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.battery_0_black,
            activity?.theme
        )
        if (drawable != null) {
            val originalBitmap = drawable.toBitmap()
            bitmap = Bitmap.createBitmap(
                originalBitmap.width,
                originalBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = resources.getColor(R.color.white, activity?.theme)
            // The fill is a white rectangle scaled by width; a 40 px wide icon at scale 0.4 gives
            // a 16 px fill. Anything past the bitmap edge is clipped by the canvas.
            val rectPercent = Rect(
                0, 0,
                (originalBitmap.width * scale).toInt(),
                originalBitmap.height
            )
            canvas.drawRect(rectPercent, paint)
            // DST_IN keeps the white fill only where the battery image is opaque, so the fill
            // takes the icon's shape.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawBitmap(originalBitmap, 0f, 0f, paint)
        }
        return bitmap
    }

    /**
     * Отобразить детализацию маршрутов.
     */
    private fun expandDetalization() {
        // Hiding the routes button before setCheckInButtonVisibility makes the check-in button
        // hidden as well.
        binding.routesButton.isVisible = false
        setCheckInButtonVisibility()
        binding.routesDetalization.isVisible = true
        binding.closeButton.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.hide_button_selector,
            activity?.theme
        )
        detalizationExpanded = true
    }

    /**
     * Установка адаптера для отображения маршрутов.
     */
    private fun setupAdapter(userId: Int) {
        // Each expansion builds a new adapter, wrapped with a load-state footer.
        adapter = createAdapter()
        with(binding.detalizationList) {
            this.adapter = this@ProfileFragment.adapter.withLoadStateFooter(
                CommonLoadStateAdapter(ProfileFragmentSetupAdapterClosure)
            )
            // The old header decoration at index 0 is removed so repeated expansions do not stack
            // headers.
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(
                HeaderItemDecoration(this, true, ProfileFragmentSetupAdapterClosure2(this@ProfileFragment.adapter))
            )
        }
        // Two coroutines start in the fragment scope, and only the second receives the user id.
        lifecycleScope.launch(block = ProfileFragmentSetupAdapterClosure3(this))
        lifecycleScope.launch(block = ProfileFragmentSetupAdapterClosure4(this, userId))
    }

    /**
     * Скрыть детализацию маршрутов.
     */
    private fun hideDetalization() {
        // Mirrors expandDetalization, so on the viewer's own profile the check-in button reappears
        // together with the routes button.
        binding.routesButton.isVisible = true
        setCheckInButtonVisibility()
        binding.routesDetalization.isVisible = false
        binding.closeButton.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.close_button_selector,
            activity?.theme
        )
        detalizationExpanded = false
    }

    /**
     * Установка видимости кнопки чекина.
     */
    private fun setCheckInButtonVisibility() {
        // Shown only when the displayed user is the current user, and then it takes routesButton's
        // visibility, GONE after the button is set invisible. For any other user it is always
        // GONE.
        binding.checkIn.visibility = if (lastUser == viewModel.getCurrentUserData().id) {
            binding.routesButton.visibility
        } else {
            View.GONE
        }
    }

    override fun onBackPressed(): Boolean {
        // Consumes back only while the panel is open; otherwise back is left to the caller.
        return if (detalizationExpanded) {
            hideDetalization()
            true
        } else {
            false
        }
    }

    /**
     * Clears every child of the container holding this view before the view is destroyed.
     */
    override fun onDestroyView() {
        (view?.parent as? ViewGroup)?.removeAllViews()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_USER = "arg_user"

        /**
         * The User goes in under ARG_USER and is read back with getSerializable, so it must be
         * Serializable for onViewCreated to draw it.
         */
        fun newInstance(user: User) = ProfileFragment().apply {
            arguments = bundleOf(ARG_USER to user)
        }
    }
}
