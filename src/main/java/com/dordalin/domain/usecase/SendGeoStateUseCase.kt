/*
 * Updates the current user's geo state. It first calls updateUserGeoState whenever a user id is
 * set. It then calls updateUser only when the cached state differs, and caches the new state once
 * that call succeeds.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.GeoState
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.UpdateUser
import com.dordalin.domain.model.response.UpdatedUserInfo
import com.dordalin.domain.storage.ICurrentUserData

class SendGeoStateUseCase(
    private val usersGateway: IUsersGateway,
    private val currentUserData: ICurrentUserData
) : RequestResultUseCase<GeoState, UpdatedUserInfo>() {

    override suspend fun buildUseCaseResult(params: GeoState?): RequestResult<UpdatedUserInfo> {
        currentUserData.id?.let {
            // A null params or null state is sent as 0.
            usersGateway.updateUserGeoState(it, params?.state ?: 0)
        }
        // The comparison is on nullable values, so a null params matches a null cached geoState
        // and skips updateUser.
        if (currentUserData.geoState == params?.state) {
            return RequestResult.Success() // no need to make change
        }
        val updateUser = UpdateUser(geoState = params?.state ?: 0)
        val result = usersGateway.updateUser(updateUser)
        if (result is RequestResult.Success) {
            // The value is cached only on success, so after a failed update the same state is sent
            // again on the next call.
            currentUserData.geoState = params?.state
        }
        return result
    }

}
