package com.dordalin.list.diff

import androidx.recyclerview.widget.DiffUtil
import com.dordalin.domain.model.response.PlacePoi

class PlacePoiDiffUtilCallback(
    private val oldList: List<PlacePoi>,
    private val newList: List<PlacePoi>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].let { old -> newList[newItemPosition].let { new -> old.name == new.name && old.location == new.location } }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
