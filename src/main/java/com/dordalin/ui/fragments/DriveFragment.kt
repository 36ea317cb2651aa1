/*
 * Shows driving statistics for one selected user over a chosen date range, with the data coming
 * from DriveViewModel. The binding is kept for the fragment's whole life, so inflation, the
 * coroutine launched on lifecycleScope and restoring the saved user happen only on the first
 * onCreateView. The stats observer, by contrast, is registered again for every new view. Each
 * stats emission fills the header with total distance, top speed, drive count and a colour-coded
 * average rating. A tab layout swaps a short and a detailed report child fragment in one
 * container, and picked date ranges flow through setTargetRange into the view model.
 */
package com.dordalin.ui.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import com.dordalin.R
import com.dordalin.databinding.FragmentDriveBinding
import com.dordalin.domain.model.response.User
import com.dordalin.ifNullReplace
import com.dordalin.kilometersToMiles
import com.dordalin.list.adapter.UserSelectorAdapter
import com.dordalin.list.decoration.MarginItemDecoration
import com.dordalin.ui.abstraction.ITransitionFragment
import com.dordalin.ui.abstraction.ViewModelFragment
import com.dordalin.ui.getMaterialDatePicker
import com.dordalin.viewmodel.DriveViewModel
import com.google.android.material.tabs.TabLayout
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

class DriveFragment : ViewModelFragment<DriveViewModel>() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so this must only ever be first read from a single
     * thread.
     */
    override val viewModel: DriveViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        DriveFragmentSpecialInlinedViewModelClosure(this, null, null)
    )

    override val toolbarTitle: String by lazy { getString(R.string.drive) }
    override val isFullScreen: Boolean = false
    override val isToolbarVisible: Boolean = true
    override val isLightStatusBar: Boolean = false

    private val format: SimpleDateFormat by lazy(DriveFragmentFormatClosure2)
    internal val adapter by lazy { UserSelectorAdapter(DriveFragmentAdapterClosure2x1(this)) }

    /**
     * This reuses a child the manager already holds in the container, as after a restore, so no
     * second copy is created. Both lookups read the same container, so at most one of the two can
     * be found there; the other is created new.
     */
    private val shortStatsFragment: DriveShortStatsFragment by lazy {
        childFragmentManager.findFragmentById(R.id.report_container) as? DriveShortStatsFragment
            ?: DriveShortStatsFragment()
    }
    private val detailStatsFragment: DriveDetailStatsFragment by lazy {
        childFragmentManager.findFragmentById(R.id.report_container) as? DriveDetailStatsFragment
            ?: DriveDetailStatsFragment()
    }

    private val itemDecoration by lazy {
        MarginItemDecoration(
            resources.getDimensionPixelSize(R.dimen.users_in_circle_margin_start_end),
            0,
            resources.getDimensionPixelSize(R.dimen.users_in_circle_margin_start_end),
            resources.getDimensionPixelSize(R.dimen.users_in_circle_margin_bottom)
        )
    }

    /**
     * This survives onDestroyView, and onCreateView checks isInitialized to avoid inflating a
     * second time.
     */
    internal lateinit var binding: FragmentDriveBinding

    companion object {
        @Suppress("SimpleDateFormat")
        private const val PATTERN = "dd.MM"
        private const val TOOLTIP_FONT = "font/open_sans_semi_bold.ttf"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Later view recreations return the same root view, so the launch and the user restore run
        // once per fragment instance, not once per view.
        if(!this::binding.isInitialized) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_drive, container, false)
            lifecycleScope.launch(block = DriveFragmentOnCreateViewClosure2(this))

            if(viewModel.isUserSelected()) {
                viewModel.selectedUser?.let { selectUser(it) }
            }
        }
        // The observer is tied to viewLifecycleOwner, so the previous view's observer is dropped
        // when that view is destroyed and each new view adds exactly one.
        viewModel.stats().observe(viewLifecycleOwner, Observer { result ->
                val isListEmpty = result.isNullOrEmpty()
                binding.placeholder.visibility = if (isListEmpty) View.VISIBLE else View.GONE
                binding.statsTable.visibility = if (isListEmpty) View.GONE else View.VISIBLE
                binding.report.visibility = if (isListEmpty) View.GONE else View.VISIBLE

                val totalKm = result.sumByDouble { it.distance }
                // maxOrNull gives null on an empty list, so the top speed then falls back to 0.
                val topSpeed = result.map { it.counts.topSpeed }.maxOrNull() ?: 0

                // 1 selects kilometres and 0 selects miles; any other value leaves both texts as
                // they were. The mph figure is truncated by toInt, not rounded.
                if (viewModel.settings.distanceUnits == 1) {
                    binding.driveKmValue.text = getString(R.string.km_placeholder, totalKm)
                    binding.topSpeedValue.text =
                        getString(R.string.kmh, topSpeed)
                } else if (viewModel.settings.distanceUnits == 0) {
                    binding.driveKmValue.text =
                        getString(R.string.miles_placeholder, totalKm.kilometersToMiles())
                    binding.topSpeedValue.text =
                        getString(R.string.mph, (topSpeed.kilometersToMiles()).toInt())
                }

                binding.totalDrivesValue.text = result.size.toString()

                // average() of an empty list is NaN and NaN.toInt() is 0, so no drives shows 0 in
                // red. For ratings 95 and 84 the average is 89.5, which truncates to 89 and picks
                // orange. Values above 100 also fall to red.
                val rating = result.map { item -> item.rating }.average().toInt()
                binding.drivePointsValue.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(), when (rating) {
                            in 90..100 -> R.color.colorPrimary
                            in 80..89 -> R.color.orange
                            else -> R.color.red
                        }
                    )
                )

                binding.drivePointsValue.text = rating.toString()
            })
        // The short report is added only when the container is empty, so a child restored by the
        // manager is not overwritten.
        if(childFragmentManager.findFragmentById(R.id.report_container) == null)
            childFragmentManager.beginTransaction()
                    .replace(R.id.report_container, shortStatsFragment).commit()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null

        // The calendar icon and the title share this handler, and the picker opens on the interval
        // currently held by the view model.
        val onDateClick: (View) -> Unit = {
            getMaterialDatePicker(viewModel.selectedInterval, DriveFragmentOnViewCreatedOnDateClickClosure1x1(this))
                .show(childFragmentManager, null)
        }
        binding.calendarTextView.setOnClickListener(onDateClick)
        binding.title.setOnClickListener(onDateClick)

        OverScrollDecoratorHelper.setUpOverScroll(binding.scrollView)

        binding.enableButton.setOnClickListener {
            DrivingSafetyDialog().show(childFragmentManager, null)
        }

        binding.drivePointsTooltip.setOnClickListener {
            showTooltip(getString(R.string.driving_safety_tooltip), it)
        }
        // The tab is restored before the listener is attached, so this select() does not record a
        // position or swap the report fragment.
        binding.tabLayout.getTabAt(viewModel.selectedTab)?.select()
        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.selectedTab = tab.position
                // Tab 0 shows the short report and tab 1 the detailed one; any other position is
                // only stored.
                when (tab.position) {
                    0 -> {
                        changeFragment(detailStatsFragment, shortStatsFragment)
                    }
                    1 -> {
                        changeFragment(shortStatsFragment, detailStatsFragment)
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.driveKmValue.isSelected = true
        binding.topSpeedValue.isSelected = true
        binding.totalDrivesValue.isSelected = true
    }

    /**
     * Only an explicit true enables the user, because a null flag counts as disabled. A disabled
     * user clears the selection in the view model, shows the scroll view and its hint, and hides
     * the calendar, the title and all three stats sections. The stats observer can show those
     * sections again on its next emission.
     */
    internal fun selectUser(user: User) {
        val isUserDriveProtectionEnabled = user.isDriveProtectionEnabled == true
        if(isUserDriveProtectionEnabled)
            viewModel.userSelected(user)
        else viewModel.userSelected(null)
        binding.scrollHint.visibility =
            if(!isUserDriveProtectionEnabled) View.VISIBLE else View.GONE
        binding.scrollView.visibility =
            if(!isUserDriveProtectionEnabled) View.VISIBLE else View.GONE
        binding.calendarTextView.visibility =
            if(isUserDriveProtectionEnabled) View.VISIBLE else View.GONE
        binding.title.visibility =
            if(!isUserDriveProtectionEnabled) View.GONE else View.VISIBLE
        if(!isUserDriveProtectionEnabled) {
            binding.report.visibility = View.GONE
            binding.statsTable.visibility = View.GONE
            binding.placeholder.visibility = View.GONE
        }
    }

    /**
     * A null bound from the picker becomes 0L. Both ends are formatted as day.month in the default
     * time zone before being passed to the view model.
     */
    internal fun setTargetRange(range: Pair<Long, Long>) {
        val start = range.first ?: 0L
        val end = range.second ?: 0L
        binding.title.text = getString(R.string.range,
                format.format(start),
                format.format(end))
        viewModel.dateSelected(start, end)
    }

    private fun showTooltip(text: String, view: View) {
        SimpleTooltip.Builder(requireContext())
            .anchorView(view)
            .gravity(Gravity.START)
            .animated(true)
            .contentView(R.layout.layout_tooltip, R.id.textView)
            .text(text)
            .build()
            .show()
    }

    /**
     * One inflated transition serves as the outgoing fragment's return transition and the incoming
     * fragment's enter transition. Shared elements are added only when the outgoing fragment
     * implements ITransitionFragment, each under its own transitionName. Reordering is allowed
     * because fragment shared-element transitions need it.
     */
    private fun changeFragment(from: Fragment, to: Fragment) {
        val sharedElementReturnTransition = TransitionInflater.from(requireContext())
            .inflateTransition(R.transition.drive_report_fragments_transition)
        val enterTransition = TransitionInflater.from(requireContext())
                .inflateTransition(android.R.transition.fade)
        from.sharedElementReturnTransition = sharedElementReturnTransition
        to.sharedElementEnterTransition = sharedElementReturnTransition
        to.enterTransition = enterTransition
        childFragmentManager.beginTransaction().apply {
            replace(R.id.report_container, to)
            setReorderingAllowed(true)
            if(from is ITransitionFragment)
                from.sharedElements.forEach {
                    addSharedElement(it, it.transitionName)
                }
            commit()
        }
    }

    override fun onDestroyView() {
        // progressDialog comes from the base class and is dismissed before the view hierarchy goes
        // away.
        progressDialog.dismiss()
        // The recycler view lives on with the retained binding, and onViewCreated adds
        // itemDecoration again. Without this removal the margins would stack after each view
        // recreation.
        binding.recyclerView.removeItemDecoration(itemDecoration)
        super.onDestroyView()
    }
}
