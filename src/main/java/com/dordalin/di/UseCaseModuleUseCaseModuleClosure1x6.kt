/*
 * Koin definition function that resolves ILocationGateway from the scope and constructs a new
 * ProcessLocationUpdateUseCase with it on every invoke.
 */
package com.dordalin.di

import com.dordalin.domain.gateway.ILocationGateway
import com.dordalin.domain.usecase.ProcessLocationUpdateUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x6 : (Scope, DefinitionParameters) -> ProcessLocationUpdateUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProcessLocationUpdateUseCase {
        // Resolution fails if no ILocationGateway is bound.
        val gateway = scope.get<ILocationGateway>()
        return ProcessLocationUpdateUseCase(gateway)
    }
}
