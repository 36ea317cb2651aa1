/*
 * Calls the view model's main-data refresh use case and returns once it finishes, with no result
 * or error handling.
 */
package com.dordalin.viewmodel

import kotlinx.coroutines.CoroutineScope

class ManageGroupViewModelDeleteUserInvokeSuspendInlinedHandleLambda1x1(
    private val viewModel: ManageGroupViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        viewModel.updateMainDataUseCase.execute()
    }
}
