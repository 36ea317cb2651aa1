/*
 * Collects the places flow and hands each list to handlePlaces; with collectLatest, a newer list
 * cancels work still running for the previous one.
 */
package com.dordalin.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class MapFragmentSetupObserversClosure4(private val fragment: MapFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.places.collectLatest {
            fragment.handlePlaces(it)
        }
    }
}
