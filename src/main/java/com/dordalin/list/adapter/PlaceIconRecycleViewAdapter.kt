/*
 * Displays place icons from PlacesMap.defaultIcons and tracks one selected entry by its adapter
 * position in checkedPosition. Tapping a row stores its position and rebinds every row. The chosen
 * row gets the primary color background with a white icon, while all other rows turn transparent
 * with the theme's content color.
 */
package com.dordalin.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.map.PlacesMap
import com.dordalin.ui.resolveDataFromAttr

class PlaceIconRecycleViewAdapter(
    private val ctx: Context,
    defaultIcon : Int = PlacesMap.OTHER.iconId
) : RecyclerView.Adapter<PlaceIconRecycleViewAdapter.ViewHolder>() {

    var iconsList = PlacesMap.defaultIcons()
    /**
     * Resolved once, when first read for an unselected row, from the colorContent theme attribute
     * of ctx.
     */
    val contentColor by lazy { resolveDataFromAttr(ctx, R.attr.colorContent) }
    var checkedPosition = defaultIcon

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.holder_place_icon, parent, false)

        return ViewHolder(view)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        val layout: LinearLayout = view.findViewById(R.id.placeIconLayout)
    }

    override fun getItemCount() = iconsList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = iconsList[position]
        holder.icon.setImageResource(currentItem.resId)
        holder.layout.setOnClickListener {
            checkedPosition = position
            // A full rebind is used so that the previously checked row, whose position is not kept
            // anywhere, also loses its highlight.
            notifyDataSetChanged()
        }

        if(checkedPosition == position) {
            holder.layout.setBackgroundResource(R.color.colorPrimary)
            holder.icon.setColorFilter(ContextCompat.getColor(ctx, R.color.white))
        } else {
            holder.layout.setBackgroundResource(android.R.color.transparent)
            holder.icon.setColorFilter(contentColor)
        }
    }
}
