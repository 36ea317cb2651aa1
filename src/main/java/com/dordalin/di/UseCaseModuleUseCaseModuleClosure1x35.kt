/*
 * Koin definition function that builds a GetPlaceWithGroupsByIdFromDbUseCase from the
 * PlacesGateway found in the calling scope.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.PlacesGateway
import com.dordalin.domain.usecase.GetPlaceWithGroupsByIdFromDbUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x35 : Function2<Scope, DefinitionParameters, GetPlaceWithGroupsByIdFromDbUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPlaceWithGroupsByIdFromDbUseCase =
        GetPlaceWithGroupsByIdFromDbUseCase(scope.get<PlacesGateway>())
}
