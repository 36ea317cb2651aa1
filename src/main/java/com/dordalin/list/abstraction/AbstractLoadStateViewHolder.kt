/*
 * Base for RecyclerView holders that render a paging LoadState through a subclass-defined bind.
 */
package com.dordalin.list.abstraction

import android.view.View
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

abstract class AbstractLoadStateViewHolder(
        itemView: View): RecyclerView.ViewHolder(itemView) {
    abstract fun bind(state: LoadState)
}
