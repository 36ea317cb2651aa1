/*
 * Turns drive protection on or off: the users gateway updates the user's flag first, and only if
 * that succeeds is the returned token saved for the current user and passed, with the same flag,
 * to the drive-protection gateway. A null parameter counts as false throughout, and the update
 * result is returned unchanged.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IDriveProtectionGateway
import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.UpdateUser
import com.dordalin.domain.model.response.UpdatedUserInfo
import com.dordalin.domain.storage.ICurrentUserData

class SwitchDriveProtectionUseCase (
    private val usersGateway: IUsersGateway,
    private val driveProtectionGateway: IDriveProtectionGateway,
    currentUserData: ICurrentUserData
) : RequestResultUseCase<Boolean, UpdatedUserInfo>() {
    /**
     * Read once at construction, so a later change of current user is not seen; a missing id
     * becomes 0.
     */
    private val userId = currentUserData.id ?: 0

    override suspend fun buildUseCaseResult(params: Boolean?): RequestResult<UpdatedUserInfo> {
        val updateResult = usersGateway.updateUser(UpdateUser(isDriveProtectionEnabled = params ?: false))

        if (updateResult is RequestResult.Success) {
            // The token may be null, either because the response has no data or because it carries
            // no token, and is still saved and forwarded as is.
            val token = updateResult.data?.driveProtectionToken

            usersGateway.saveDriveProtectionToken(userId, params ?: false, token)

            driveProtectionGateway.switchDriveProtection(
                params ?: false,
                token
            )
        }

        return updateResult
    }
}
