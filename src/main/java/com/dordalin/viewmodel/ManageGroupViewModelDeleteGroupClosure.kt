package com.dordalin.viewmodel

import com.dordalin.domain.model.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ManageGroupViewModelDeleteGroupClosure(
    private val viewModel: ManageGroupViewModel
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        viewModel.dialogVisibility.value = true

        when (val result = viewModel.deleteGroupUseCase.execute(viewModel.group.value!!.id)) {
            is RequestResult.Success -> {
                result.data
                viewModel.deleteAction = true

                withContext(Dispatchers.IO) {
                    viewModel.updateMainDataUseCase.execute()
                }

                viewModel.deleteAction = false
                viewModel.mutableCompletion.value = true
            }
            is RequestResult.Failure -> {
                viewModel.onError(result.message)
            }
            is RequestResult.Forbidden -> {
                viewModel.onError(result.message)
            }
        }
    }
}
