/*
 * Produces a StreamOwnPlacesWithGroupsFromDbUseCase for Koin, supplying the PlacesGateway resolved
 * from the scope.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.PlacesGateway
import com.dordalin.domain.usecase.StreamOwnPlacesWithGroupsFromDbUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x28 : (Scope, DefinitionParameters) -> StreamOwnPlacesWithGroupsFromDbUseCase {
    /**
     * A missing PlacesGateway definition makes Koin throw here instead of returning a partly built
     * use case.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StreamOwnPlacesWithGroupsFromDbUseCase =
        StreamOwnPlacesWithGroupsFromDbUseCase(
            scope.get<PlacesGateway>(),
        )
}
