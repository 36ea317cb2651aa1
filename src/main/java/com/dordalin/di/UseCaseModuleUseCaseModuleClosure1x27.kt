/*
 * Creates a StreamAllPlacesWithCirclesFromDbUseCase for Koin, giving it the PlacesGateway resolved
 * from the scope.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.PlacesGateway
import com.dordalin.domain.usecase.StreamAllPlacesWithCirclesFromDbUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x27 : (Scope, DefinitionParameters) -> StreamAllPlacesWithCirclesFromDbUseCase {
    /**
     * Whether this shares one PlacesGateway instance with the other place use cases depends on how
     * that gateway is defined.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StreamAllPlacesWithCirclesFromDbUseCase =
        StreamAllPlacesWithCirclesFromDbUseCase(
            scope.get<PlacesGateway>(),
        )
}
