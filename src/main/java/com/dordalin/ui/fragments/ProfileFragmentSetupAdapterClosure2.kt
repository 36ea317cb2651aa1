/*
 * Exposes the adapter's isHeader check as a plain function from item position to Boolean.
 */
package com.dordalin.ui.fragments

import com.dordalin.list.adapter.RoutesAdapter

// Bound function reference to RoutesAdapter.isHeader.
internal class ProfileFragmentSetupAdapterClosure2(
    private val adapter: RoutesAdapter,
) : (Int) -> Boolean {
    override fun invoke(position: Int): Boolean = adapter.isHeader(position)
}
