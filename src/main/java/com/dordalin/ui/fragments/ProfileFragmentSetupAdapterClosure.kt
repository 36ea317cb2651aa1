/*
 * Supplies a factory that builds a RoutesLoadStateViewHolder for whatever parent ViewGroup it
 * receives.
 */
package com.dordalin.ui.fragments

import android.view.ViewGroup
import com.dordalin.list.holder.RoutesLoadStateViewHolder

internal object ProfileFragmentSetupAdapterClosure : (ViewGroup) -> RoutesLoadStateViewHolder {
    override fun invoke(parent: ViewGroup): RoutesLoadStateViewHolder =
        RoutesLoadStateViewHolder(parent)
}
