package com.dordalin.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.databinding.HolderBottomSheetSettingItemBinding

/** The choices of a settings bottom sheet; the selected one carries the check mark, a click gives its index. */
class BottomSheetSettingsItemViewAdapter(
    private val context: Context,
    private val items: List<String>,
    private val selectedPos: Int?,
    private val onClickBlock: (Int) -> Unit
) : RecyclerView.Adapter<BottomSheetSettingsItemViewAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(HolderBottomSheetSettingItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.itemName.text = items[position]
        holder.binding.itemImage.visibility = if (position == selectedPos) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener { onClickBlock(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = items.size

    class Holder(val binding: HolderBottomSheetSettingItemBinding) : RecyclerView.ViewHolder(binding.root)
}
