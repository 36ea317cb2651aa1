/*
 * Reads all places with their circles from the database into the view model's allPlaces state
 * once: the first emitted list is stored, then the passed scope is cancelled.
 */
package com.dordalin.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect

class ManageGroupViewModelClosure(
    private val viewModel: ManageGroupViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        // Cancelling the passed scope also cancels any other work running in that scope, not only
        // this collect.
        viewModel.streamAllPlacesWithCirclesFromDbUseCase.execute()
                .collect { places ->
                    viewModel.allPlaces.value = places
                    // Only the first emission is needed, so stop collecting afterwards
                    scope.cancel()
                }
    }
}
