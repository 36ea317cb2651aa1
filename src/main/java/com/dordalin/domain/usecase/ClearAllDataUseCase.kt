package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IClearAllDataGateway
import com.dordalin.domain.gateway.IClearNotificationsGateway
import com.dordalin.domain.gateway.IDriveProtectionGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.ILastUserLocation
import kotlinx.coroutines.Dispatchers

// Forgets everything of the signed-in user: database, stored user, last location, drive protection, notifications
class ClearAllDataUseCase(
    private val gateway: IClearAllDataGateway,
    private val currentUserData: ICurrentUserData,
    private val lastUserLocation: ILastUserLocation,
    private val driveProtectionGateway: IDriveProtectionGateway,
    private val notificationsGateway: IClearNotificationsGateway
) : RequestResultUseCase<Any, Any>(Dispatchers.IO) {

    override suspend fun buildUseCaseResult(params: Any?): RequestResult<Any> {
        gateway.clear()
        currentUserData.clear()
        lastUserLocation.clear()
        driveProtectionGateway.switchDriveProtection(false)
        notificationsGateway.clear()
        return RequestResult.Success(Unit)
    }
}
