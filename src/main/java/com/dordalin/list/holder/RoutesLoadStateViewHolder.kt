/*
 * Shows the paging load state in the routes list: a progress bar while loading, and a subscription
 * prompt whose button opens the paywall. The button listener is set once in init. bind only
 * switches the two views on or off.
 */
package com.dordalin.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.paging.LoadState
import com.dordalin.R
import com.dordalin.databinding.HolderRoutesLoadStateBinding
import com.dordalin.list.abstraction.AbstractLoadStateViewHolder

class RoutesLoadStateViewHolder(parent: ViewGroup) : AbstractLoadStateViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.holder_routes_load_state, parent, false)
) {

    /**
     * The binding wraps the itemView that the constructor inflated into the parent, without
     * attaching it.
     */
    private val binding: HolderRoutesLoadStateBinding = HolderRoutesLoadStateBinding.bind(itemView)

    init {
        binding.paywallButton.setOnClickListener {
            it.findNavController().navigate(R.id.action_global_paywall)
        }
    }

    override fun bind(state: LoadState) {
        // Both NotLoading and Error hide the progress bar.
        binding.progressBar.isVisible = state is LoadState.Loading
        // The subscription prompt is shown only when loading failed for lack of a subscription
        binding.isNeedSubscription.isVisible = state is LoadState.Error && state.error.message == binding.root.context.getString(R.string.error_no_subscription)
    }
}
