package com.dordalin.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dordalin.ui.fragments.dummy.CountryContent

/** Countries with flag, name and dial code; searchable by name, code or dial code. */
class CountryRecyclerViewAdapter(
    private val countries: List<CountryContent.Country>
) : RecyclerView.Adapter<CountryRecyclerViewAdapter.ViewHolder>(), Filterable {

    private var shown: List<CountryContent.Country> = countries
    private var onItemClick: (CountryContent.Country) -> Unit = {}

    fun setOnItemClick(listener: (CountryContent.Country) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val country = shown[position]
        holder.name.text = "${country.flag} ${country.name}"
        holder.dialCode.text = country.dialCode
        holder.itemView.setOnClickListener { onItemClick(country) }
    }

    override fun getItemCount() = shown.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.trim().orEmpty()
            val found = if (query.isEmpty()) countries else countries.filter {
                it.name.contains(query, true) || it.code.equals(query, true) || it.dialCode.contains(query)
            }
            return FilterResults().apply { values = found; count = found.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shown = results.values as List<CountryContent.Country>
            notifyDataSetChanged()
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val dialCode: TextView = view.findViewById(android.R.id.text2)
    }
}
