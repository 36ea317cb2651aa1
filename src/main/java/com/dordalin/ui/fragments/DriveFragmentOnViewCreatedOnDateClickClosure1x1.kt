/*
 * Forwards a Pair of Long values to DriveFragment.setTargetRange unchanged.
 */
package com.dordalin.ui.fragments

import androidx.core.util.Pair

internal class DriveFragmentOnViewCreatedOnDateClickClosure1x1(private val fragment: DriveFragment) :
    (Pair<Long, Long>) -> Unit {

    override fun invoke(p1: Pair<Long, Long>) {
        fragment.setTargetRange(p1)
    }
}
