package com.dordalin.viewmodel

import kotlinx.coroutines.CoroutineScope

class ManageGroupViewModelDeleteUserInvokeSuspendInlinedHandleLambda1x1(
    private val viewModel: ManageGroupViewModel
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        viewModel.updateMainDataUseCase.execute()
    }
}
