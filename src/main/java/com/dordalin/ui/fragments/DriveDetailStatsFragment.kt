/*
 * Shows a drive's incident statistics in four categories: hard braking, rapid acceleration,
 * speeding and phone use. It reads from a DriveViewModel scoped to the parent fragment, so it
 * shares counts, the selected interval and the selected user with that parent. Totals go straight
 * into four count labels. Each detailed-stats emission is handed, together with this fragment, to
 * a coroutine closure. Each of the four horizontal lists gets the adapter at the same index.
 * Tapping a category title opens the history screen through the parent's navigation controller.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordalin.R
import com.dordalin.databinding.FragmentDetailDriveStatsBinding
import com.dordalin.list.adapter.StatsAdapter
import com.dordalin.ui.abstraction.ITransitionFragment
import com.dordalin.viewmodel.DriveViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class DriveDetailStatsFragment : Fragment(), ITransitionFragment, View.OnClickListener {

    /**
     * onCreateView inflates only when this is not yet initialized, so a recreated view reuses the
     * same view tree.
     */
    internal lateinit var binding: FragmentDetailDriveStatsBinding

    /**
     * Requires this fragment to be hosted inside a parent fragment; calling requireParentFragment
     * outside one throws.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(DriveViewModel::class.java)
    }

    /**
     * Index order matches lists and the incidents map: hard braking, rapid acceleration, speeding,
     * then phone use.
     */
    internal val adapters: List<StatsAdapter> by lazy {
        listOf(
            StatsAdapter(),
            StatsAdapter(),
            StatsAdapter(),
            StatsAdapter()
        )
    }

    /**
     * Created once on first use; the pattern gives day and month, for example 05.03.
     */
    internal val format by lazy {
        SimpleDateFormat(PATTERN, Locale.getDefault())
    }

    /**
     * It reads binding, so first access must come after onCreateView has inflated it.
     */
    private val lists by lazy {
        listOf(binding.hardBreakingList, binding.rapidAccelerationList, binding.overSpeedList, binding.phoneUseList)
    }

    // Title view id -> incident type index passed to the history screen
    private val incidents =
        hashMapOf(Pair(R.id.hard_breaking_title,0), Pair(R.id.rapid_acceleration_title,1), Pair(R.id.over_speed_title,2),Pair(R.id.phone_use_title,3))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!::binding.isInitialized)
            binding = DataBindingUtil.inflate(inflater,R.layout.fragment_detail_drive_stats, container, false)

        // Tied to viewLifecycleOwner, so the observers stop with the view and are registered again
        // on each new view.
        viewModel.counts().observe(viewLifecycleOwner, Observer { counts ->
            binding.hardBreakingCount.text = getString(R.string.total_placeholder, counts.deceleration)
            binding.rapidAccelerationCount.text = getString(R.string.total_placeholder, counts.acceleration)
            binding.overSpeedCount.text = getString(R.string.total_placeholder, counts.speeding)
            binding.phoneUseCount.text = getString(R.string.total_placeholder, counts.phoneUsage)
        })

        // Every emission is passed to handleStats.
        viewModel.detailedStats().observe(viewLifecycleOwner) { handleStats(it) }

        return binding.root
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // Pairs each list with the adapter at the same index.
        lists.forEachIndexed { index, recyclerView ->
            recyclerView.adapter = adapters[index]
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }

        // All four titles share onClick, which tells them apart by view id.
        binding.hardBreakingTitle.setOnClickListener(this)
        binding.rapidAccelerationTitle.setOnClickListener(this)
        binding.overSpeedTitle.setOnClickListener(this)
        binding.phoneUseTitle.setOnClickListener(this)
    }

    /**
     * Builds a new list from the current binding on each read, so it is valid only after
     * inflation.
     */
    override val sharedElements: List<View> get() {
        return listOf(binding.hardBreakingTitle, binding.rapidAccelerationTitle, binding.overSpeedTitle, binding.phoneUseTitle)
    }

    private fun handleStats(result: List<DriveViewModel.DetailedStats>) {
        // Launched in the fragment's lifecycleScope, so the work is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(block = DriveDetailStatsFragmentHandleStatsClosure(this, result))
    }

    override fun onDestroyView() {
        ((view?.parent) as? ViewGroup)?.removeAllViews()
        super.onDestroyView()
    }

    override fun onClick(view: View) {
        // Nothing happens while no user is selected.
        viewModel.selectedUser?.let { user ->
            val interval = viewModel.selectedInterval
            // Missing values become 0 or an empty string. An id absent from incidents maps to 0,
            // while tapping over_speed_title sends 2.
            val direction = DriveFragmentDirections.actionDriveFragmentToDriveHistoryFragment(
                incidents[view.id] ?: 0,
                interval.first ?: 0,
                interval.second ?: 0,
                user.id ?: 0,
                user.name ?: ""
            )
            // The action belongs to DriveFragmentDirections, so navigation goes through the
            // parent's controller.
            requireParentFragment().findNavController().navigate(direction)
        }
    }

    companion object {
        private const val PATTERN = "dd.MM"
        private const val MAX_WEIGHT = 100f
    }
}
