/*
 * Returns the emergency contacts straight from the gateway with no parameters and no extra steps;
 * no context is passed, so the base's default applies.
 */
package com.dordalin.domain.usecase

import com.dordalin.domain.gateway.IEmergencyContactsGateway
import com.dordalin.domain.model.EmergencyContact
import com.dordalin.domain.model.RequestResult

class GetEmergencyContactUseCase(private var gateway: IEmergencyContactsGateway) :
    RequestResultUseCase<Unit, List<EmergencyContact>>() {
    override suspend fun buildUseCaseResult(params: Unit?): RequestResult<List<EmergencyContact>> {
        return gateway.get()
    }
}
