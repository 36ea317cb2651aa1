/*
 * Invoked as a suspend function with a scope, it works directly on ManageGroupViewModel's state.
 * It shows the dialog, calls the delete use case and branches on the result. Only a Success result
 * changes the group, and the completion flag is set only when the removed user is the current one.
 */
package com.dordalin.viewmodel

import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.usecase.DeleteUserFromGroupUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Removes a user from the current group; when the removed user is the current one, the screen is completed.
class ManageGroupViewModelDeleteUserClosure(
    private val model: ManageGroupViewModel,
    private val userId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(model) {
            dialogVisibility.value = true

            // Requires the group to be loaded before invoke; a null group.value throws here.
            val groupId = group.value!!.id
            val params = DeleteUserFromGroupUseCase.Params(userId, groupId)

            when (val updatedGroupResponse =
                deleteUserFromCircleUseCase.execute(params)) {
                is RequestResult.Success -> {
                    // currentUserData.id must be non-null, or this throws.
                    val isCurrentUser = userId == currentUserData.id!!
                    if (isCurrentUser) isDeleteAction = true
                    // Runs the handler as the block on the IO dispatcher and suspends until it
                    // returns, so the group update and completion happen after it.
                    withContext(
                        Dispatchers.IO,
                        ManageGroupViewModelDeleteUserInvokeSuspendInlinedHandleLambda1x1(model)
                    )
                    // A Success with null data leaves the current group unchanged.
                    updatedGroupResponse.data?.let {
                        group.value = it
                    }
                    if (isCurrentUser) {
                        isDeleteAction = false
                        mutableCompletion.value = true
                    }
                }

                is RequestResult.Failure -> onError(updatedGroupResponse.message)

                is RequestResult.Forbidden -> onError(updatedGroupResponse.message)

                else -> {}
            }
        }
    }
}
