package com.dordalin.ui.fragments

import com.dordalin.list.adapter.RoutesAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference to RoutesAdapter.isHeader.
internal class ProfileFragmentSetupAdapterClosure2(
    adapter: RoutesAdapter,
) : FunctionReferenceImpl(
    1,
    adapter,
    RoutesAdapter::class.java,
    "isHeader",
    "isHeader(I)Z",
    0,
),
    (Int) -> Boolean {
    override fun invoke(position: Int): Boolean = (receiver as RoutesAdapter).isHeader(position)
}
