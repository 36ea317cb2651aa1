/*
 * Shows a date in a list row, as "Today" when it falls on the current day and as day and month
 * otherwise.
 */
package com.dordalin.list.holder

import androidx.recyclerview.widget.RecyclerView
import com.dordalin.databinding.HolderDateItemBinding
import com.dordalin.helpers.equalsWithoutTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateViewHolder(
    private val binding: HolderDateItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(date: Date) {
        binding.dateTextView.text = if (date.equalsWithoutTime(Date())) {
            "Today"
        } else {
            // A new formatter is built on each call; 5 March renders as "05.03", with no year.
            SimpleDateFormat("dd.MM", Locale.getDefault()).format(date)
        }
    }
}
