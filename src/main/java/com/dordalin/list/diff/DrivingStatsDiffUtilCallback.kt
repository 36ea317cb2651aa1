package com.dordalin.list.diff

import androidx.recyclerview.widget.DiffUtil
import com.dordalin.list.adapter.DrivingStatsAdapter

class DrivingStatsDiffUtilCallback(
    private val oldList: List<DrivingStatsAdapter.Item>,
    private val newList: List<DrivingStatsAdapter.Item>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].let { old -> newList[newItemPosition].let { new -> old.type == new.type && when (old) {
            is DrivingStatsAdapter.Item.DriveItem -> old.driving.startedAt == (new as DrivingStatsAdapter.Item.DriveItem).driving.startedAt
            is DrivingStatsAdapter.Item.DateItem -> old.date == (new as DrivingStatsAdapter.Item.DateItem).date
        } } }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
