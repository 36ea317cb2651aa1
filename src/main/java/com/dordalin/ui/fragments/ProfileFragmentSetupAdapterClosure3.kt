/*
 * Collects the routes adapter's load states and maps each refresh state onto the visibility of
 * three views in the fragment's binding.
 */
package com.dordalin.ui.fragments

import android.view.View
import androidx.paging.LoadState
import com.dordalin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Toggles the loader, the "no routes" placeholder and the list from the adapter's load states.
internal class ProfileFragmentSetupAdapterClosure3(
    private val fragment: ProfileFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest drops handling of an older state once a newer one arrives.
        fragment.adapter.loadStateFlow.collectLatest { loadState ->
            val refreshState = loadState.refresh
            fragment.binding.loaderLayout.visibility =
                if (refreshState is LoadState.Loading) View.VISIBLE else View.GONE
            // An empty result is recognised only when the refresh error's message equals the
            // localized string, so Loading and NotLoading always count as not empty.
            val isNoRoutes = refreshState is LoadState.Error && refreshState.error.message == fragment.getString(R.string.error_no_routes)
            fragment.binding.noRoutesPlaceholder.visibility = if (isNoRoutes) View.VISIBLE else View.GONE
            // The list and placeholder always take opposite visibility.
            fragment.binding.detalizationList.visibility = if (isNoRoutes) View.GONE else View.VISIBLE
        }
    }
}
