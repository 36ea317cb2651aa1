/*
 * Factory function used by Koin to produce a GetUserRoutesUseCase, resolving the IRoutesGateway it
 * needs from the scope passed to invoke.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.IRoutesGateway
import com.dordalin.domain.usecase.GetUserRoutesUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x26 : (Scope, DefinitionParameters) -> GetUserRoutesUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetUserRoutesUseCase =
        GetUserRoutesUseCase(
            scope.get<IRoutesGateway>(),
        )
}
