/*
 * Activates a phone login for the current user on the IO dispatcher. On success it refreshes main
 * data, then returns the gateway's result unchanged.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.ILoginsGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.ActivatePhoneLogin
import com.dordalin.domain.storage.ICurrentUserData

import kotlinx.coroutines.Dispatchers

class ActivateAddedPhoneLoginUseCase(
    private val loginsGateway: ILoginsGateway,
    private val updateMainDataUseCase: UpdateMainDataUseCase,
    private val currentUserData: ICurrentUserData
) : RequestResultUseCase<ActivatePhoneLogin, Any>(Dispatchers.IO) {

    override suspend fun buildUseCaseResult(params: ActivatePhoneLogin?): RequestResult<Any> {
        // Both the stored user id and params must be non-null; either null throws
        // NullPointerException rather than returning a failure.
        val result = loginsGateway.activatePhoneLogin(currentUserData.id!!, params!!)

        if (result is RequestResult.Success) {
            updateMainDataUseCase.execute()
        }

        return result
    }

}
