/*
 * Factory function Koin calls to create a PlacePoiUseCase, resolving its only dependency, the
 * concrete PlacesGateway, from the invoking scope.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.PlacesGateway
import com.dordalin.domain.usecase.PlacePoiUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x29 : (Scope, DefinitionParameters) -> PlacePoiUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlacePoiUseCase =
        PlacePoiUseCase(
            scope.get<PlacesGateway>(),
        )
}
