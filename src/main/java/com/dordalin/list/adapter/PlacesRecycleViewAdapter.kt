/*
 * Shows one row per place category: either a saved place or a grey "add" prompt for a category
 * that has no place yet. setItems diffs the old and new lists and dispatches only the changes.
 * onBindViewHolder picks the icon from PlacesMap by typeId and then one of two looks, depending on
 * whether item.place is null. A tap passes both the clicked view and the item to the callback.
 */
package com.dordalin.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.helpers.PlaceListItem
import com.dordalin.list.diff.PlacesDiffUtilCallback
import com.dordalin.map.PlacesMap
import com.dordalin.ui.resolveDataFromAttr

class PlacesRecycleViewAdapter(
    private val ctx: Context,
    private var items: List<PlaceListItem>,
    private val onItemClickListener: (View, PlaceListItem) -> Unit
) : RecyclerView.Adapter<PlacesRecycleViewAdapter.ViewHolder>() {

    /**
     * As in the POI adapter, the diff is taken before items is swapped, and the swap happens
     * before the dispatch.
     */
    fun setItems(newItems: List<PlaceListItem>){
        val diffUtil = PlacesDiffUtilCallback(items, newItems)

        val result = DiffUtil.calculateDiff(diffUtil)

        items = newItems

        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.holder_place_item,
            parent,
            false
        )

        return ViewHolder(view)

    }

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = items[position]
        val place = item.place


        // The icon is set before the branch, so both looks use the same category icon.
        holder.icon.setImageResource(PlacesMap.getPlaceResIdByIconId(item.typeId))


        if (place == null){
            // No place of this type yet: show an "add <category>" placeholder
            val placeByIconId = ctx.resources.getIdentifier("add_category_${item.typeId}", "string", ctx.packageName)
            // The text is the add string, a space, and then the category string.
            holder.name.text = ctx.getString(R.string.add) + " " + ctx.getString(placeByIconId)
            val color =  ContextCompat.getColor(ctx,R.color.grey2)
            holder.icon.setColorFilter(color)
            holder.name.setTextColor(color)
            // The address is cleared and hidden because a recycled holder may still show a real
            // place's address.
            holder.address.text = null
            holder.address.visibility = View.GONE
        }
        else{
            holder.name.text = place.name
            // The colour comes from the theme attribute colorContent and is set explicitly to
            // replace any grey filter left on a recycled holder.
            val color = resolveDataFromAttr(ctx, R.attr.colorContent)
            holder.icon.setColorFilter(color)
            holder.name.setTextColor(color)
            // Only null hides the address here; an empty or blank address is still shown as
            // visible.
            if(place.address != null) {
                holder.address.text = place.address
                holder.address.visibility = View.VISIBLE
            }
            else
                holder.address.visibility = View.GONE
        }

        // The listener is reset on each bind so it carries this position's item.
        holder.layout.setOnClickListener {
            onItemClickListener.invoke(it, item)
        }

    }

    /**
     * The child views are found once per holder and then reused on every bind.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view){
        val layout: LinearLayout = view.findViewById(R.id.placeItem)
        val icon: ImageView = view.findViewById(R.id.placeIcon)
        val name: TextView = view.findViewById(R.id.placeName)
        val address: TextView = view.findViewById(R.id.placeAddress)
    }
}
