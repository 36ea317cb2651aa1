/*
 * Shows four driving-event counts (hard braking, rapid acceleration, over speed, phone use) from a
 * DriveViewModel shared with the parent fragment, and sizes a bar for each count relative to the
 * largest one. When counts arrive, the observer writes the numbers and calls transformLayout,
 * which computes weights off the main thread and animates a ConstraintSet change. Tapping a group
 * opens drive history through the parent's NavController, using the selected user and interval.
 * Tapping an info icon shows a tooltip. The binding is kept across view recreation, so
 * onDestroyView detaches its root from its old parent.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.dordalin.R
import com.dordalin.databinding.FragmentShortDriveStatsBinding
import com.dordalin.domain.model.response.Counts
import com.dordalin.ui.abstraction.ITransitionFragment
import com.dordalin.ui.setAllOnClick
import com.dordalin.viewmodel.DriveViewModel
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DriveShortStatsFragment : Fragment(), ITransitionFragment {

    companion object {
        /**
         * Total horizontal weight each progress/filler pair shares; the largest count gets all of
         * it.
         */
        private const val MAX_WEIGHT = 100f
    }

    /**
     * Taken from the parent fragment's store, so it is the same instance as any other code that
     * requests DriveViewModel from that parent.
     */
    private val viewModel: DriveViewModel by lazy { ViewModelProvider(requireParentFragment()).get(DriveViewModel::class.java) }
    private lateinit var binding: FragmentShortDriveStatsBinding
    val constraintsArray = arrayOf(
            Pair(R.id.hard_breaking_progress, R.id.hard_breaking_view),
            Pair(R.id.rapid_acceleration_progress, R.id.rapid_acceleration_view),
            Pair(R.id.over_speed_progress, R.id.over_speed_view),
            Pair(R.id.phone_use_progress, R.id.phone_use_view)
    )

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // An existing binding is reused, so a recreated view returns the same root; this is why
        // onDestroyView detaches it.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.fragment_short_drive_stats,
                    container,
                    false
            )
        }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // recreating the view does not stack observers.
        viewModel.counts().observe(
                viewLifecycleOwner,
                Observer<Counts> {
                    binding.hardBreakingCount.text = it.deceleration.toString()
                    binding.rapidAccelerationCount.text = it.acceleration.toString()
                    binding.overSpeedCount.text = it.speeding.toString()
                    binding.phoneUseCount.text = it.phoneUsage.toString()
                    transformLayout(listOf(it.deceleration, it.acceleration, it.speeding, it.phoneUsage))
                }
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // history type: 0 hard braking, 1 rapid acceleration, 2 over speed, 3 phone use
        binding.hardBreakingGroup.setAllOnClick { toDriveHistory(0) }
        binding.rapidAccelerationGroup.setAllOnClick { toDriveHistory(1) }
        binding.phoneUseGroup.setAllOnClick { toDriveHistory(3) }
        binding.overSpeedGroup.setAllOnClick { toDriveHistory(2) }

        binding.hardBreakingTooltip.setOnClickListener {
            showTooltip(
                    R.string.hard_braking_popup_description,
                    it,
                    Gravity.BOTTOM
            )
        }
        binding.overSpeedTooltip.setOnClickListener {
            showTooltip(
                    R.string.over_speed_popup_description,
                    it,
                    Gravity.TOP
            )
        }
        binding.phoneUseTooltip.setOnClickListener {
            showTooltip(
                    R.string.phone_use_popup_description,
                    it,
                    Gravity.TOP
            )
        }
        binding.rapidAccelerationTooltip.setOnClickListener {
            showTooltip(
                    R.string.rapid_acceleration_popup_description,
                    it,
                    Gravity.BOTTOM
            )
        }
    }

    private fun transformLayout(values: Iterable<Int>) {
        lifecycleScope.launch {
            val weights = withContext(Dispatchers.IO) {
                // Example: counts 4, 2, 0, 8 give max 8 and weights 50, 25, 0, 100, so the fillers
                // get 50, 75, 100, 0. An empty list, or a max of zero or less, divides by 1
                // instead.
                val max = values.maxOrNull()?.let { if (it > 0) it else 1 } ?: 1
                values.map { it.toFloat() / max * MAX_WEIGHT }
            }
            val constraintSet = ConstraintSet()
            // Cloning the live layout keeps every other constraint and changes only the weights
            // set below.
            constraintSet.clone(binding.constraintLayout)
            constraintsArray.withIndex().forEach { (i, it) ->
                constraintSet.setHorizontalWeight(it.first, weights[i])
                constraintSet.setHorizontalWeight(it.second, MAX_WEIGHT - weights[i])
            }
            // Must run before applyTo so the weight change animates instead of jumping.
            TransitionManager.beginDelayedTransition(binding.constraintLayout)
            constraintSet.applyTo(binding.constraintLayout)
        }
    }

    private fun toDriveHistory(type: Int) {
        // Does nothing while no user is selected. Null interval bounds become 0, a null id becomes
        // 0, and a null name becomes an empty string.
        viewModel.selectedUser?.let {
            val interval = viewModel.selectedInterval
            val secondsStart = interval.first ?: 0L
            val secondsEnd = interval.second ?: 0L
            val userId = it.id ?: 0
            val userName = it.name ?: ""
            val direction = DriveFragmentDirections.actionDriveFragmentToDriveHistoryFragment(
                    type,
                    secondsStart,
                    secondsEnd,
                    userId,
                    userName
            )
            // The action comes from DriveFragmentDirections, so it is navigated through the parent
            // fragment's NavController.
            requireParentFragment().findNavController().navigate(direction)
        }
    }

    /**
     * Builds a new tooltip on each tap, anchored to the tapped icon, and puts the string into
     * textView inside layout_tooltip.
     */
    private fun showTooltip(
            @StringRes textId: Int,
            anchorView: View,
            gravity: Int
    ) = SimpleTooltip.Builder(requireContext())
            .anchorView(anchorView)
            .gravity(gravity)
            .animated(true)
            .contentView(R.layout.layout_tooltip, R.id.textView)
            .text(textId)
            .build()
            .show()

    /**
     * Reads the binding, so it is valid only after onCreateView has run.
     */
    override val sharedElements: List<View> get() {
        return arrayOf(
                binding.hardBreakingTitle,
                binding.rapidAccelerationTitle,
                binding.overSpeedTitle,
                binding.phoneUseTitle
        ).toList()
    }

    override fun onDestroyView() {
        (view?.parent as? ViewGroup)?.removeAllViews()
        super.onDestroyView()
    }
}
