package com.dordalin.ui.elements

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordalin.R
import com.dordalin.databinding.DialogFragmentGroupSelectorBinding
import com.dordalin.domain.model.GroupWithUsers
import com.dordalin.helpers.GroupHelper
import com.dordalin.list.adapter.GroupSelectorAdapter
import org.koin.android.ext.android.inject

/** Picks several of the user's groups; the choice goes back to the target fragment's onActivityResult. */
class GroupSelectorDialogFragment : DialogFragment() {

    private val groupHelper: GroupHelper by inject()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val groups = args.getSerializable(KEY_GROUPS) as List<GroupWithUsers>
        val selected = (args.getIntArray(KEY_SELECTED) ?: IntArray(0)).toMutableList()
        val binding = DialogFragmentGroupSelectorBinding.inflate(layoutInflater)
        binding.groupsList.layoutManager = LinearLayoutManager(requireContext())
        binding.groupsList.adapter = GroupSelectorAdapter(groups, selected.toList(), groupHelper, { id, checked ->
            if (checked) { if (!selected.contains(id)) selected.add(id) } else selected.remove(id)
        })
        return AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                @Suppress("DEPRECATION")
                targetFragment?.onActivityResult(
                    targetRequestCode, Activity.RESULT_OK,
                    Intent().putExtra(KEY_SELECTED, selected.toIntArray())
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val KEY_GROUPS = "groups"
        private const val KEY_SELECTED = "selected_groups"

        fun newInstance(groups: List<GroupWithUsers>, selected: List<Int>) = GroupSelectorDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_GROUPS, ArrayList(groups))
                putIntArray(KEY_SELECTED, selected.toIntArray())
            }
        }

        fun parseData(data: Intent?): List<Int> = data?.getIntArrayExtra(KEY_SELECTED)?.toList() ?: listOf()
    }
}
