/*
 * Sends an UpdateUser request through the activity's useCase in which only appsflyerId is set,
 * from id.
 */
package com.dordalin.ui.activities

import com.dordalin.domain.model.request.UpdateUser
import kotlinx.coroutines.CoroutineScope

internal class MainActivityUpdateTokensInlinedLetLambda1(
    private val id: String,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The execute result is discarded, and the scope argument is unused.
        activity.useCase.execute(
            UpdateUser(
                appsflyerId = id
            )
        )
    }

}
