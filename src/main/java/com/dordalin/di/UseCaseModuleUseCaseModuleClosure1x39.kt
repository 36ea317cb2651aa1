/*
 * Builds a StreamPlacesFromApiUseCase for Koin from the scope's PlacesGateway.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.PlacesGateway
import com.dordalin.domain.usecase.StreamPlacesFromApiUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x39 : Function2<Scope, DefinitionParameters, StreamPlacesFromApiUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StreamPlacesFromApiUseCase =
        StreamPlacesFromApiUseCase(scope.get<PlacesGateway>())
}
