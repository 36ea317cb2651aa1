/*
 * Shows a bottom sheet of the UiModeMap entries, each labelled from its string resource, with the
 * current UI mode preselected. Tapping a row stores that entry's mode in the activity-scoped
 * SettingsViewModel. The binding is set in onCreateView and read in onViewCreated.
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
import com.dordalin.list.adapter.BottomSheetSettingsItemViewAdapter
import com.dordalin.map.UiModeMap
import com.dordalin.viewmodel.SettingsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeUiModeFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DialogSelectorBinding

    private val settingsViewModel: SettingsViewModel by sharedViewModel()

    private val items = UiModeMap.values()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_selector, container, false)

        binding.textView.text = getString(R.string.dark_mode)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.items.apply {

            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            // The selected row is found by matching each entry's mode against the current value,
            // so a value with no matching entry gives -1. A tap at position it stores
            // items[it].mode, which works because the labels and items share one order.
            adapter = BottomSheetSettingsItemViewAdapter(
                context = requireContext(),
                items = items.map { getString(it.stringResId) },
                selectedPos = items.indexOfFirst { it.mode == settingsViewModel.uiMode.value },
                onClickBlock = {
                    settingsViewModel.setUiMode(items[it].mode)
                }
            )
        }
    }
}
