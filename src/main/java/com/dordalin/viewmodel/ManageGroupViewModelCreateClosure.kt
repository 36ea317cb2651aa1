/*
 * Creates a group and routes the result. On success it updates places for the new id, refreshes
 * main data on the IO dispatcher, then signals completion. Other results go to the error handlers.
 */
package com.dordalin.viewmodel

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.Group
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ManageGroupViewModelCreateClosure(
    private val viewModel: ManageGroupViewModel,
    private val groupRequest: Group
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        // Set before the request starts; nothing here sets it back to false.
        viewModel.dialogVisibility.value = true

        when (val result = viewModel.createGroupUseCase.execute(groupRequest)) {
            is RequestResult.Success -> {
                val groupResponse = result.data

                // A success without a body still completes, but skips the place update and
                // refresh.
                if (groupResponse == null) {
                    viewModel.mutableCompletion.value = true

                    return
                }

                viewModel.updatePlaces(groupResponse.id)

                withContext(Dispatchers.IO) {
                    viewModel.updateMainDataUseCase.execute()
                }

                // Set only after the refresh returns, so completion follows the reload.
                viewModel.mutableCompletion.value = true
            }
            is RequestResult.Failure -> {
                viewModel.onError(result.message)
            }
            is RequestResult.Forbidden -> {
                // With no forbidden handler set, the message falls back to onError.
                viewModel.onForbidden?.invoke(result)
                    ?: viewModel.onError(result.message)
            }
        }
    }
}
