package com.dordalin.viewmodel

import android.net.Uri
import com.dordalin.domain.model.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Uploads the picked picture as the user's avatar, then reloads the user.
class AccountViewModelUpdateAvatarClosure(
    internal val viewModel: AccountViewModel,
    internal val uri: Uri
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dialogVisibility.value = true
        val part = withContext(Dispatchers.IO, AccountViewModelUpdateAvatarClosure1x1(this))
        when (val result = viewModel.updateUserAvatarUseCase.execute(part)) {
            is RequestResult.Success -> when (val user = viewModel.currentUserUseCase.execute(true)) {
                is RequestResult.Success -> viewModel._user.value = user.data
                is RequestResult.Failure -> viewModel.error.value = user.message
                is RequestResult.Forbidden -> viewModel.error.value = user.message
            }
            is RequestResult.Failure -> viewModel.error.value = result.message
            is RequestResult.Forbidden -> viewModel.error.value = result.message
        }
    }
}
