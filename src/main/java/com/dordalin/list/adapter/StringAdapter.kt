/*
 * Shows a list of strings in a row layout supplied by the caller and reports each tap with the
 * text and its position. setItems replaces the whole list through DiffUtil so only changed rows
 * update, while addItem and removeItemAt edit single rows directly.
 */
package com.dordalin.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.facebook.R

class StringAdapter(
    private val holderLayout: Int,
    private val onItemClickListener: (String, Int) -> Unit
) : RecyclerView.Adapter<StringAdapter.Holder>() {

    private val items = mutableListOf<String>()

    fun setItems(newItems: List<String>) {
        // The old list is copied because items is cleared before the result is dispatched. Strings
        // are matched by equality, so old [a, b] and new [b, c] give a removal of a and an
        // insertion of c.
        val diff: DiffUtil.DiffResult =
            DiffUtil.calculateDiff(DiffUtilCallback(newItems, ArrayList(items)))
        items.clear()
        items.addAll(newItems)
        // Dispatched only after items holds the new list, so rows rebound by the notifications
        // read the new strings.
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context)
            .inflate(holderLayout, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    fun addItem(item: String) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun removeItemAt(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up once per holder. The row layout must contain a view with the id text.
         */
        private val textView: TextView by lazy {
            view.findViewById(R.id.text)
        }

        fun bind(text: String) {
            textView.text = text
            itemView.setOnClickListener {
                // The position is read at tap time and can be RecyclerView.NO_POSITION while the
                // row is being removed.
                onItemClickListener.invoke(text, bindingAdapterPosition)
            }
        }
    }

    class DiffUtilCallback(
        private val newList: List<String>,
        private val oldList: List<String>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size


        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            newList[newItemPosition] == oldList.get(oldItemPosition)

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            newList.get(newItemPosition) == oldList.get(oldItemPosition)
    }
}
