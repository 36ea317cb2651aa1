/*
 * Sets or clears the current user's emergency state by sending an update with a localized
 * emergency text, then mirroring the flag locally once the server accepts it.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IUsersGateway
import com.dordalin.domain.model.RequestResult
import com.dordalin.domain.model.request.UpdateUser
import com.dordalin.domain.model.response.User
import com.dordalin.domain.storage.ICurrentUserData
import com.dordalin.domain.storage.IResourcesRepository
import com.dordalin.domain.storage.IUsersEmergencyFlags

class SwitchInEmergencyUseCase(
    private val gateway: IUsersGateway,
    private val currentUserData: ICurrentUserData,
    private val resourceRepository: IResourcesRepository,
    private val emergencyFlags: IUsersEmergencyFlags
) : RequestResultUseCase<Boolean, Any?>() {

    override suspend fun buildUseCaseResult(params: Boolean?): RequestResult<Any?> {
        // A missing current id, or a database lookup that is not a Success with data, throws here
        // instead of returning a failure result.
        val userId = currentUserData.id!!
        val user: User = (gateway.getUserFromDb(userId) as? RequestResult.Success)?.data!!

        // Resolves the text resource by name, passing the user's name as argument, or an empty
        // name when none is stored.
        val eSms = resourceRepository.getStringByName(EMERGENCY_SMS, user.name ?: "")

        val res = gateway.updateUser(
                UpdateUser(
                    emergencyText = eSms,
                    inEmergency = params!!
            ))

        // Local storage and flags change only after a successful update; the caller then receives
        // a new argument-less Success, not the server's response.
        if (res is RequestResult.Success) {
            gateway.updateUserInEmergency(userId, params)
            emergencyFlags.set(userId, params)
            return RequestResult.Success()
        }

        return res
    }

    companion object {
        private const val EMERGENCY_SMS = "emergency_sms"
    }
}
