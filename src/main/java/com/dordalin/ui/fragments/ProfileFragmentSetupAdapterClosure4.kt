package com.dordalin.ui.fragments

import androidx.lifecycle.lifecycleScope
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Loads the user's routes, caches them in the fragment's lifecycle scope and feeds them to the adapter.
internal class ProfileFragmentSetupAdapterClosure4(
    private val fragment: ProfileFragment,
    private val userId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Caching uses the fragment's lifecycleScope, not the passed scope, so cached pages
        // outlive this collector until the fragment is destroyed.
        fragment.viewModel
            .loadRoutes(userId)
            .cachedIn(fragment.lifecycleScope)
            .collectLatest { pagingData -> fragment.adapter.submitData(pagingData) }
    }
}
