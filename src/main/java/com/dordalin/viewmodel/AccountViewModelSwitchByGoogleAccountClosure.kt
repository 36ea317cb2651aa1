/*
 * Sets the dialog flag, clears all local data and authenticates with the Google token given at
 * construction. On success it fetches the current user, refreshes main data on the IO dispatcher
 * and publishes the user. Failure and Forbidden results at either step set error to their message,
 * and other results leave state unchanged. The log-in event is logged once authentication
 * succeeds, whatever the user lookup returns.
 */
package com.dordalin.viewmodel

import com.dordalin.analytics.FirebaseEvents
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.GoogleLogin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountViewModelSwitchByGoogleAccountClosure(
    private val viewModel: AccountViewModel,
    private val accessToken: String
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dialogVisibility.value = true

        // No check on the token comes first, and data is cleared before the request, so a failed
        // login still leaves it cleared.
        viewModel.clearAllDataUseCase.execute()

        // Only the token is passed; the remaining parameters keep their defaults
        val model = GoogleLogin(
            accessToken
        )

        val googleAuthUseCase
                = viewModel.googleAuthUseCase

        when (val response = googleAuthUseCase.execute(
            model
        )) {
            is RequestResult.Success -> {
                response.data
                val user = viewModel
                    .currentUserUseCase
                    .execute()
                when(user) {
                    is RequestResult.Success -> {
                        val user = user.data

                        // _user is assigned only after this returns, and an exception here also
                        // skips the assignment and the analytics event.
                        withContext(Dispatchers.IO) {
                            viewModel
                                .updateMainDataUseCase
                                .execute()
                        }

                        viewModel._user.value = user
                    }
                    is RequestResult.Failure ->
                        viewModel.error.value = user.message
                    is RequestResult.Forbidden ->
                        viewModel.error.value = user.message
                    else -> {}
                }

                viewModel.analyticsLogger.logEvent(
                    FirebaseEvents.LogIn
                )
            }
            is RequestResult.Failure -> {
                viewModel.error.value = response.message
            }
            is RequestResult.Forbidden -> {
                viewModel.error.value = response.message
            }
            else -> {}
        }
    }
}
