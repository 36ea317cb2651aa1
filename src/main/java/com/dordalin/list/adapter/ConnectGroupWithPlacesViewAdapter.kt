package com.dordalin.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.domain.model.PlaceWithGroups
import com.dordalin.map.PlacesMap

/** The user's own places, each with a box that connects it to the group being edited. */
class ConnectGroupWithPlacesViewAdapter(
    private val places: List<PlaceWithGroups>,
    private val connectedPlaces: List<Int>,
    private val checkListener: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<ConnectGroupWithPlacesViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_connect_group_item, parent, false)
    )

    override fun getItemCount() = places.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(places[position])

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon = view.findViewById<ImageView>(R.id.groupColor)
        private val name = view.findViewById<TextView>(R.id.groupName)
        private val isConnected = view.findViewById<CheckBox>(R.id.isConnected)

        fun bind(place: PlaceWithGroups) {
            icon.setImageResource(PlacesMap.getItemByIconId(place.iconId).resId)
            name.text = place.name
            isConnected.isChecked = connectedPlaces.contains(place.id)
            isConnected.setOnClickListener { checkListener(place.id, (it as CheckBox).isChecked) }
        }
    }
}
