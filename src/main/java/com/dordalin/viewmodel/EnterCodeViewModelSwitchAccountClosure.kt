/*
 * Runs a phone account switch as a suspend lambda on a coroutine scope. It shows the dialog,
 * clears stored data, then activates the number with the view model's activateCode. On success it
 * runs the view model's follow-up use case and marks the account as switched. On failure it
 * publishes the message to the error LiveData.
 */
package com.dordalin.viewmodel

import com.dordalin.analytics.FirebaseEvents
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.ActivatePhoneLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EnterCodeViewModelSwitchAccountClosure(
    private val viewModel: EnterCodeViewModel,
    private val number: String
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dialogVisibility.value = true

        // Stored data is cleared before the activation request, so it is gone whether or not
        // activation succeeds.
        viewModel.clearAllDataUseCase.execute()

        val phoneLogin = ActivatePhoneLogin(number, viewModel.activateCode)
        when (val response = viewModel.activateUseCase.execute(phoneLogin)) {
            is RequestResult.Success -> {
                response.data
                // The follow-up use case runs on the IO dispatcher. Analytics and the LiveData
                // write below resume on the caller's context.
                withContext(Dispatchers.IO) {
                    viewModel.useCase.execute()
                }
                viewModel.analyticsLogger.logEvent(FirebaseEvents.LogIn)
                // This is set only after the follow-up use case returns, so observers see the
                // switch once that work is done.
                viewModel._isSwitchedAccount.value = true

            }

            is RequestResult.Failure -> viewModel.error.value = response.message
            is RequestResult.Forbidden -> viewModel.error.value = response.message
        }


    }
}
