package com.dordalin.list.adapter

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.dordalin.list.abstraction.AbstractLoadStateViewHolder

/** A paging header/footer whose holder comes from [holderFactory]. */
internal class CommonLoadStateAdapter<VH : AbstractLoadStateViewHolder>(
    private val holderFactory: (ViewGroup) -> VH
) : LoadStateAdapter<VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH = holderFactory(parent)

    override fun onBindViewHolder(holder: VH, loadState: LoadState) = holder.bind(loadState)
}
