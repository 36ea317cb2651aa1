/*
 * Bottom sheet that lists distance-unit names and writes the picked unit back to the settings
 * ViewModel. The labels come from items in declaration order, and the current setting is passed as
 * the initial selection. The adapter reports a tapped row's index, which onChangeDistanceUnits
 * maps back into the same array.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordalin.R
import com.dordalin.databinding.DialogSelectorBinding
import com.dordalin.helpers.DistanceUnitsHelper
import com.dordalin.list.adapter.BottomSheetSettingsItemViewAdapter
import com.dordalin.map.DistanceUnitsMap
import com.dordalin.viewmodel.SettingsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bottom sheet listing every [DistanceUnitsMap] entry and storing the chosen one
 * in [SettingsViewModel].
 */
class ChangeDistanceUnitsFragment : BottomSheetDialogFragment() {

    /**
     * sharedViewModel resolves the activity-scoped instance, so the new unit is visible to other
     * screens in that activity.
     */
    private val settingsViewModel: SettingsViewModel by sharedViewModel()

    private lateinit var binding: DialogSelectorBinding

    private val distanceUnitsHelper: DistanceUnitsHelper by inject()

    /**
     * Row order follows this array, so an index reported by the adapter points at the matching
     * entry here.
     */
    private val items = DistanceUnitsMap.values()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_selector, container, false)
        binding.textView.text = getString(R.string.distance_units)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.items.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.items.adapter = BottomSheetSettingsItemViewAdapter(
            requireContext(),
            items.map { distanceUnitsHelper.getDistanceUnitsName(it.type)!! },
            settingsViewModel.distanceUnits.value,
            ::onChangeDistanceUnits
        )
    }

    private fun onChangeDistanceUnits(index: Int) {
        // For example, tapping the second row passes index 1 and stores items[1].type.
        settingsViewModel.setDistanceUnits(items[index].type)
    }
}
