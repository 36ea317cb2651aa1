/*
 * Holds a mutable list of map tips, each with its own layout, which also serves as the view type,
 * and with optional close and action callbacks. add skips duplicates. A tip is removed either by
 * the caller or when the user taps its close button, which runs the close callback first and then
 * drops the row.
 */
package com.dordalin.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.list.item.MapTip

class MapTipAdapter() :
    RecyclerView.Adapter<MapTipAdapter.TipViewHolder>() {
    private val items = mutableListOf<MapTip>()

    inner class TipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // The lookups are lazy and nullable, so a tip layout may leave out either button and the
        // matching listener is then simply not set.
        private val closeButton: View? by lazy { itemView.findViewById(R.id.close_button) }
        private val actionButton: View? by lazy { itemView.findViewById(R.id.action_button) }

        fun bind(close: (() -> Unit)?, action: (() -> Unit)?) {
            closeButton?.setOnClickListener {
                close?.invoke()
                val position = absoluteAdapterPosition
                // absoluteAdapterPosition is NO_POSITION when the holder no longer maps to a row,
                // and this check skips the removal in that case.
                if (position != RecyclerView.NO_POSITION) {
                    removeAt(position)
                }
            }

            actionButton?.setOnClickListener {
                action?.invoke()
            }
        }
    }

    override fun getItemCount(): Int = items.size

    // The tip's layout resource is used as its view type so it can be inflated directly.
    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)

        return TipViewHolder(view)
    }

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        val tip = items[position]
        holder.bind(tip.close, tip.action)
    }

    fun add(item: MapTip): Int {
        // Duplicates are judged by MapTip's equals. If an equal tip is already present, nothing is
        // inserted and its existing index is returned.
        if (!items.contains(item)) {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }
        return items.indexOf(item)
    }

    fun removeAt(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun remove(item: MapTip) {
        val index = items.indexOf(item)
        if (index >= 0) {
            removeAt(index)
        }
    }
}
