/*
 * Builds an EmergencyContact from the given string and returns the gateway's add result as is; a
 * null string throws NullPointerException.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IEmergencyContactsGateway
import com.dordalin.domain.model.EmergencyContact
import com.dordalin.domain.model.RequestResult

class AddEmergencyContactUseCase(private val gateway: IEmergencyContactsGateway) : RequestResultUseCase<String, Void>() {

    override suspend fun buildUseCaseResult(params: String?): RequestResult<Void> {
        return gateway.add(EmergencyContact(params!!))
    }

}
