/*
 * Reads the detailed stats list held by a DriveDetailStatsFragmentHandleStatsClosure and takes the
 * largest count in each of four categories. It returns them in the order deceleration,
 * acceleration, speeding and phone use. An empty list or a non-positive maximum yields 1 for that
 * category.
 */
package com.dordalin.ui.fragments

import kotlinx.coroutines.CoroutineScope

internal class DriveDetailStatsFragmentHandleStatsMaxClosure1x1(
    private val closure: DriveDetailStatsFragmentHandleStatsClosure
) : suspend (CoroutineScope) -> List<Int> {

    override suspend fun invoke(scope: CoroutineScope): List<Int> {
        val result = closure.result
        // For deceleration counts of 0, 3 and 2 this gives 3; an empty list gives null, which
        // becomes 1.
        val harshDeceleration = result.map { it.counts.deceleration }.maxOrNull()
        val harshAcceleration = result.map { it.counts.acceleration }.maxOrNull()
        val speeding = result.map { it.counts.speeding }.maxOrNull()
        val phoneUse = result.map { it.counts.phoneUsage }.maxOrNull()

        return listOf(
            harshDeceleration.atLeastOne(),
            harshAcceleration.atLeastOne(),
            speeding.atLeastOne(),
            phoneUse.atLeastOne()
        )
    }
}

// Falls back to 1 when there is no positive maximum
private fun Int?.atLeastOne(): Int = if (this != null && this > 0) this else 1
