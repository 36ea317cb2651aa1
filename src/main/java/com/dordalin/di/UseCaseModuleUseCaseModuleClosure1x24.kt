/*
 * Creates a StreamPlacesFromDbUseCase for Koin and hands it the PlacesGateway resolved from the
 * scope.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.PlacesGateway
import com.dordalin.domain.usecase.StreamPlacesFromDbUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x24 : (Scope, DefinitionParameters) -> StreamPlacesFromDbUseCase {
    /**
     * The lookup asks for the concrete PlacesGateway class, so a definition bound to that type
     * must be registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StreamPlacesFromDbUseCase =
        StreamPlacesFromDbUseCase(
            scope.get<PlacesGateway>(),
        )
}
