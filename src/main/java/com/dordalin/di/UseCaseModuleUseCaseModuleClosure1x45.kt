/*
 * Builds a CheckInUseCase for Koin from the ICheckInGateway resolved in the scope.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.ICheckInGateway
import com.dordalin.domain.usecase.CheckInUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x45 : Function2<Scope, DefinitionParameters, CheckInUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckInUseCase {
        // The gateway is resolved by its interface type, and the call throws if nothing is
        // registered for ICheckInGateway.
        val gateway = scope.get<ICheckInGateway>()
        return CheckInUseCase(gateway)
    }
}
