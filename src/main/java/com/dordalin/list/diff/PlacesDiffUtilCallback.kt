package com.dordalin.list.diff

import androidx.recyclerview.widget.DiffUtil
import com.dordalin.helpers.PlaceListItem

class PlacesDiffUtilCallback(
    private val oldList: List<PlaceListItem>,
    private val newList: List<PlaceListItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].let { old -> newList[newItemPosition].let { new -> old.typeId == new.typeId && old.place?.id == new.place?.id } }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
