/*
 * Lists detailed drive results as rows with a title, a count and a bar whose share of the row
 * height comes from the item's weight. Setting items redraws the whole list, and each bind
 * animates the bar to its new split.
 */
package com.dordalin.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.dordalin.R
import com.dordalin.databinding.HolderDriveDetailedResultBinding

class StatsAdapter : RecyclerView.Adapter<StatsAdapter.StatsHolder>() {

    /**
     * Replacing the list triggers a full refresh, with no per-row change notifications.
     */
    var items: List<Item> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): StatsHolder {
        val binding: HolderDriveDetailedResultBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.holder_drive_detailed_result,
            parent,
            false
        )
        return StatsHolder(binding)
    }

    override fun onBindViewHolder(holder: StatsHolder, position: Int) {
        // Positions past the end are skipped instead of throwing.
        items.getOrNull(position)?.let { item ->
            holder.bind(item)
        }
    }


    override fun getItemCount(): Int = items.size

    inner class StatsHolder(
        private val binding: HolderDriveDetailedResultBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item) {
            binding.count.text = item.count.toString()
            binding.day.text = item.title
            val cs = ConstraintSet()
            cs.clone(binding.constraintLayout)
            // The two views split the height by weights that sum to MAX_WEIGHT. A weight of 30
            // gives progress 30 and view 70.
            cs.setVerticalWeight(
                R.id.progress,
                item.weight
            )
            cs.setVerticalWeight(
                R.id.view,
                MAX_WEIGHT - item.weight
            )
            // Started before applyTo so the weight change is animated instead of applied at once.
            TransitionManager.beginDelayedTransition(binding.constraintLayout)
            cs.applyTo(binding.constraintLayout)
        }
    }

    class Item(val title: String, val count: Int, val weight: Float)

    companion object {
        private const val MAX_WEIGHT = 100F
    }
}
