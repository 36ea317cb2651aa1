/*
 * Turns a list of per-day detailed stats into four adapter item lists (deceleration, acceleration,
 * speeding, phone usage) and hands them to the fragment's adapters. Each day's value is kept as-is
 * and also scaled to a percentage of that category's maximum, which is computed off the main
 * thread before the loop runs.
 */
package com.dordalin.ui.fragments

import com.dordalin.list.adapter.StatsAdapter
import com.dordalin.viewmodel.DriveViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DriveDetailStatsFragmentHandleStatsClosure(
    val fragment: DriveDetailStatsFragment,
    val result: List<DriveViewModel.DetailedStats>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val decItems = mutableListOf<StatsAdapter.Item>()
        val accItems = mutableListOf<StatsAdapter.Item>()
        val spdItems = mutableListOf<StatsAdapter.Item>()
        val phnItems = mutableListOf<StatsAdapter.Item>()

        // Compute the per-category maximum values on the IO dispatcher
        val maxes = withContext(Dispatchers.IO, DriveDetailStatsFragmentHandleStatsMaxClosure1x1(this))

        for (day in result) {
            val dateStr = fragment.format.format(day.date)

            val decVal = day.counts.deceleration
            // The bar percentage is value / max * 100, e.g. 3 events against a maximum of 12 gives
            // 25f. Because the divisor is a Float, a zero maximum yields NaN or infinity, not an
            // exception.
            decItems.add(StatsAdapter.Item(dateStr, decVal, decVal / maxes[0].toFloat() * 100f))

            val accVal = day.counts.acceleration
            accItems.add(StatsAdapter.Item(dateStr, accVal, accVal / maxes[1].toFloat() * 100f))

            val spdVal = day.counts.speeding
            spdItems.add(StatsAdapter.Item(dateStr, spdVal, spdVal / maxes[2].toFloat() * 100f))

            val phnVal = day.counts.phoneUsage
            phnItems.add(StatsAdapter.Item(dateStr, phnVal, phnVal / maxes[3].toFloat() * 100f))
        }

        val allItems = listOf(decItems, accItems, spdItems, phnItems)

        // The adapters must be ordered deceleration, acceleration, speeding, phone usage to match
        // allItems, and there can be at most four of them, or allItems[i] goes out of bounds.
        for ((i, adapter) in fragment.adapters.withIndex()) {
            adapter.items = allItems[i]
        }
    }
}
