/*
 * Shows a bottom sheet that lists every MapModeMap entry by display name, marks the current map
 * mode and stores the chosen one in the activity-scoped SettingsViewModel. The binding is set in
 * onCreateView and read in onViewCreated, so the list can only be built after inflation. Each
 * adapter position matches an index in items, which is how a tapped row maps back to a map mode
 * type.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.databinding.DialogSelectorBinding
import com.dordalin.helpers.MapModeHelper
import com.dordalin.list.adapter.BottomSheetSettingsItemViewAdapter
import com.dordalin.map.MapModeMap
import com.dordalin.viewmodel.SettingsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeMapModeFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DialogSelectorBinding

    private val settingsViewModel: SettingsViewModel by sharedViewModel()
    private val mapModeHelper: MapModeHelper by inject()

    /**
     * Enum order fixes the row order, and both the adapter labels and onChangeMapMode index this
     * same array.
     */
    private val items = MapModeMap.values()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_selector, container, false)

        binding.textView.text = getString(R.string.map_mode)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.items.apply {

            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

            // The non-null assertion on each label throws if the helper has no name for a type.
            // The stored map mode value goes in unchanged as the selected row, so it is read as a
            // position in items.
            adapter = BottomSheetSettingsItemViewAdapter(
                context = requireContext(),
                items = items.map { mapModeHelper.getMapModeName(it.type)!! },
                selectedPos = settingsViewModel.mapMode.value,
                onClickBlock = this@ChangeMapModeFragment::onChangeMapMode
            )
        }
    }

    private fun onChangeMapMode(position: Int) {
        settingsViewModel.setMapMode(items[position].type)
    }

}
