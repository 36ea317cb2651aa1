/*
 * Supplies Koin with a StreamPlacesByCircleFromDbUseCase built around the PlacesGateway resolved
 * from the scope.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.PlacesGateway
import com.dordalin.domain.usecase.StreamPlacesByCircleFromDbUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x38 : Function2<Scope, DefinitionParameters, StreamPlacesByCircleFromDbUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StreamPlacesByCircleFromDbUseCase =
        StreamPlacesByCircleFromDbUseCase(scope.get<PlacesGateway>())
}
