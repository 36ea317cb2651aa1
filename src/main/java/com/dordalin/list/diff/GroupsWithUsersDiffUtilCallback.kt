package com.dordalin.list.diff

import androidx.recyclerview.widget.DiffUtil
import com.dordalin.domain.model.GroupWithUsers

class GroupsWithUsersDiffUtilCallback(
    private val oldList: List<GroupWithUsers>,
    private val newList: List<GroupWithUsers>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].let { old -> newList[newItemPosition].let { new -> old.id == new.id } }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
