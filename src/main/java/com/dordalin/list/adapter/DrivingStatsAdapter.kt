/*
 * Shows a RecyclerView list that mixes drive entries and date entries, each wrapped in the sealed
 * Item type whose type code picks the view holder. setItems diffs the new list against a snapshot
 * of the current one, swaps the contents, then dispatches the changes. onCreateViewHolder inflates
 * a data-binding layout for each type, and onBindViewHolder casts the item at that position back
 * to its subclass.
 */
package com.dordalin.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.dordalin.R
import com.dordalin.convert
import com.dordalin.domain.model.response.routes.Driving
import com.dordalin.list.abstraction.IClearableHolder
import com.dordalin.list.diff.DrivingStatsDiffUtilCallback
import com.dordalin.list.holder.DateViewHolder
import com.dordalin.list.holder.DrivingStatsHolder

import java.util.Date

class DrivingStatsAdapter(
    private val onMapClick: (Driving) -> Unit,
    private val isDistanceInMiles: Boolean,
    private val type: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list: only setItems replaces its contents, and getItemCount, getItemViewType and
     * onBindViewHolder read it directly.
     */
    private val items = mutableListOf<Item>()

    sealed class Item {

        // Type code returned by getItemViewType; for example, a DateItem at position 0 gives 2, so
        // onCreateViewHolder builds a DateViewHolder for it.
        abstract val type: Int

        data class DriveItem(val driving: Driving) : Item() {
            override val type = TYPE_DRIVE
        }

        data class DateItem(val date: Date) : Item() {
            override val type = TYPE_DATE
        }

        companion object {
            const val TYPE_DRIVE = 1
            const val TYPE_DATE = 2
        }
    }

    fun setItems(list: List<Item>) {
        // The old list is copied with toList() because items is cleared and refilled before
        // dispatch, and passing the live list would make the callback compare the new list with
        // itself.
        val calculateDiff = DiffUtil.calculateDiff(
            DrivingStatsDiffUtilCallback(
                items.toList(),
                list
            )
        )
        items.clear()
        items.addAll(list)
        // Dispatch runs after the contents change so the notified positions match what
        // getItemCount and onBindViewHolder now see.
        calculateDiff.dispatchUpdatesTo(this)
    }

    /**
     * Holders implementing IClearableHolder release their bound state when they are recycled;
     * other holders are left untouched.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is IClearableHolder) {
            holder.clear()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            Item.TYPE_DRIVE -> {
                DrivingStatsHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.holder_driving_stats_item,
                        parent,
                        false
                    ),
                    onMapClick,
                    isDistanceInMiles,
                    type
                )
            }
            Item.TYPE_DATE -> {
                DateViewHolder(
                    DataBindingUtil.inflate(
                        inflater,
                        R.layout.holder_date_item,
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Any view type other than 1 or 2 throws here, so a new Item subclass with a new
                // code needs its own branch.
                throw IllegalArgumentException("There is no more types!")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder kind follows the item's type code, so the cast matches the item at that
        // position; a holder of neither kind binds nothing.
        when (holder) {
            is DrivingStatsHolder -> holder.bind(
                (items[position].convert() as Item.DriveItem).driving
            )
            is DateViewHolder -> holder.bind(
                (items[position].convert() as Item.DateItem).date
            )
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type
}
