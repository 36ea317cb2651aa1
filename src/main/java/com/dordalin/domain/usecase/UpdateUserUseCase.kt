/*
 * Sends a user update through the users gateway (the base use case is given Dispatchers.IO) and,
 * only if the request succeeds, copies the push token and appsflyerId into the current user's
 * stored data.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.UpdateUser
import com.dordalin.domain.model.response.UpdatedUserInfo
import com.dordalin.domain.storage.ICurrentUserData
import kotlinx.coroutines.Dispatchers

class UpdateUserUseCase(
    private val usersGateway: IUsersGateway,
    private val currentUserData: ICurrentUserData
) : RequestResultUseCase<UpdateUser, UpdatedUserInfo>(Dispatchers.IO) {

    override suspend fun buildUseCaseResult(params: UpdateUser?): RequestResult<UpdatedUserInfo> {
        // params must be supplied for this use case.
        val result = usersGateway.updateUser(params!!)

        // A failed update leaves stored tokens untouched, and a null field in the request keeps
        // the previously stored value.
        if (result is RequestResult.Success) {
            params.pushNotificationsDeviceId?.let { currentUserData.pushToken = it }
            params.appsflyerId?.let { currentUserData.appsflyerId = it }
        }

        return result
    }
}
