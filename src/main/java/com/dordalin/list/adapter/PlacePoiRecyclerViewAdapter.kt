/*
 * Shows a list of PlacePoi entries as data-bound rows that show a name and an optional address,
 * and reports taps through the constructor callback. setItems compares the current list with the
 * new one and sends only the differences to the RecyclerView. The inner ViewHolder fills each row
 * and wires its click to the shared callback.
 */
package com.dordalin.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.R
import com.dordalin.databinding.HolderNearbyPlaceBinding
import com.dordalin.domain.model.response.PlacePoi
import com.dordalin.list.diff.PlacePoiDiffUtilCallback

class PlacePoiRecyclerViewAdapter(
    private var items: List<PlacePoi>,
    private val onItemClickListener: (PlacePoi) -> Unit
) : RecyclerView.Adapter<PlacePoiRecyclerViewAdapter.ViewHolder>() {

    /**
     * The diff is computed against the old list on the calling thread before the field is
     * replaced.
     */
    fun setItems(newItems: List<PlacePoi>){
        val diffUtil = PlacePoiDiffUtilCallback(items, newItems)

        val result = DiffUtil.calculateDiff(diffUtil)

        // The list must be replaced before dispatching, because the dispatched notifications can
        // rebind rows and read item counts from this field.
        items = newItems

        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        val binder = DataBindingUtil.inflate<HolderNearbyPlaceBinding>(
            LayoutInflater.from(parent.context),
            R.layout.holder_nearby_place,
            parent,
            false
        )

        return ViewHolder(binder)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bind(items[position])

    }

    /**
     * Declared inner so bind can reach the adapter's onItemClickListener.
     */
    inner class ViewHolder(private val binding: HolderNearbyPlaceBinding) : RecyclerView.ViewHolder(binding.root){

        private val addressName = binding.placeName
        private val address = binding.address


        fun bind(poi: PlacePoi){
            address.text = poi.address
            // A null or blank address hides the line, so "  " gives GONE.
            address.visibility =
                if(poi.address.isNullOrBlank()) View.GONE
                else View.VISIBLE

            addressName.text = poi.name

            // The listener is set again on every bind so a recycled holder reports its current
            // poi, not an earlier one.
            binding.root.setOnClickListener {
                onItemClickListener.invoke(poi)
            }
        }

    }
}
