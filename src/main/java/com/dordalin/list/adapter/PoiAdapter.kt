/*
 * Supplies PlacePoi rows to list-style widgets through ArrayAdapter, but keeps the items in its
 * own list. getCount, getItem and getView all read that list, so setItems is the way to change
 * what is shown. Rows reuse the holder_nearby_place layout and show a name plus an address that is
 * hidden when blank.
 */
package com.dordalin.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dordalin.R
import com.dordalin.domain.model.response.PlacePoi

class PoiAdapter(context: Context) : ArrayAdapter<PlacePoi>(context, R.layout.holder_nearby_place) {
    /**
     * This list is the adapter's only content; setItems replaces it wholesale.
     */
    private val items = mutableListOf<PlacePoi>()


    fun setItems(poi: Collection<PlacePoi>) {
        items.clear()
        items.addAll(poi)
        // Widgets are notified only after the list has been fully replaced.
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): PlacePoi? {
        // getOrNull returns null for a position outside the list instead of throwing.
        return items.getOrNull(position)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused; otherwise the row is inflated with no parent.
        val cv = convertView ?: LayoutInflater.from(context).inflate(R.layout.holder_nearby_place, null)

        val item = items[position]

        cv.findViewById<TextView>(R.id.place_name).text = item.name
        cv.findViewById<TextView>(R.id.address).apply {
            visibility = if (item.address.isNullOrBlank()) View.GONE else View.VISIBLE
            // A null address becomes empty text, and it is hidden by the line above.
            text = item.address ?: ""
        }

        return cv
    }
}
