/*
 * Deletes the view model's current group; on success it refreshes main data on the IO dispatcher
 * and signals completion, while failure and forbidden results both go to onError.
 */
package com.dordalin.viewmodel

import com.dordalin.domain.model.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ManageGroupViewModelDeleteGroupClosure(
    private val viewModel: ManageGroupViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        viewModel.dialogVisibility.value = true

        // group.value must be set here, or the !! throws before any request is made.
        when (val result = viewModel.deleteGroupUseCase.execute(viewModel.group.value!!.id)) {
            is RequestResult.Success -> {
                result.data
                // The flag is true only while the refresh runs, marking it as following a
                // deletion.
                viewModel.isDeleteAction = true

                withContext(Dispatchers.IO) {
                    viewModel.updateMainDataUseCase.execute()
                }

                viewModel.isDeleteAction = false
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
