/*
 * Koin definition function that, on each invoke, resolves IEmergencyContactsGateway from the scope
 * and wraps it in a new GetEmergencyContactUseCase.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.IEmergencyContactsGateway
import com.dordalin.domain.usecase.GetEmergencyContactUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x49 : (Scope, DefinitionParameters) -> GetEmergencyContactUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetEmergencyContactUseCase {
        // Needs an IEmergencyContactsGateway definition visible to this scope, or Koin throws
        // during resolution.
        val gateway = scope.get<IEmergencyContactsGateway>()
        return GetEmergencyContactUseCase(gateway)
    }
}
