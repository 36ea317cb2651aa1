/*
 * Fills the start and end address labels by looking up the addresses of the route's first and last
 * points through the fragment's address helper; when a lookup returns null, the label shows the
 * unknown-address string.
 */
package com.dordalin.ui.fragments

import android.os.Bundle
import com.dordalin.R
import com.dordalin.databinding.FragmentDriveProtectionBinding
import kotlinx.coroutines.CoroutineScope

internal class DriveProtectionFragmentOnViewCreatedInlinedWithLambda2(
    private val binding: FragmentDriveProtectionBinding,
    private val fragment: DriveProtectionFragment,
    private val savedInstanceState: Bundle?,
    private val ratingColor: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // first() throws on an empty point list, so the route needs at least one point; with one
        // point, both labels show the same address.
        binding.pointAAddress.text = fragment.addressHelper.getAddress(
            fragment.driving.points.first().lat,
            fragment.driving.points.first().lon
        ) ?: fragment.getString(R.string.unknown_address)

        // The lookups run one after another, so this label waits until the start lookup has
        // finished.
        binding.pointBAddress.text = fragment.addressHelper.getAddress(
            fragment.driving.points.last().lat,
            fragment.driving.points.last().lon
        ) ?: fragment.getString(R.string.unknown_address)
    }
}
