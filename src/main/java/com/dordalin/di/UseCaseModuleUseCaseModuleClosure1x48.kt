/*
 * Koin definition function: each invoke resolves the emergency contacts gateway from the scope and
 * constructs a new RemoveEmergencyContactUseCase around it.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.IEmergencyContactsGateway
import com.dordalin.domain.usecase.RemoveEmergencyContactUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x48 : (Scope, DefinitionParameters) -> RemoveEmergencyContactUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoveEmergencyContactUseCase {
        // The lookup is by interface type, and Koin throws if nothing is bound to it.
        val gateway = scope.get<IEmergencyContactsGateway>()
        return RemoveEmergencyContactUseCase(gateway)
    }
}
