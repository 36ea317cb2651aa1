/*
 * Koin definition function creating an AddEmergencyContactUseCase around the scope's
 * IEmergencyContactsGateway.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.IEmergencyContactsGateway
import com.dordalin.domain.usecase.AddEmergencyContactUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x47 : Function2<Scope, DefinitionParameters, AddEmergencyContactUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddEmergencyContactUseCase {
        // The gateway is looked up by interface, and a missing registration throws so no use case
        // is returned.
        val emergencyContactsGateway = scope.get<IEmergencyContactsGateway>()
        // Each invoke wraps the resolved gateway in a new use case.
        return AddEmergencyContactUseCase(emergencyContactsGateway)
    }
}
