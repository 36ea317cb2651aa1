/*
 * Creates a CreatePlaceUseCase for Koin, passing it the PlacesGateway and the ILogger resolved
 * from the scope, in that order.
 */
package com.dordalin.di

import com.dordalin.datalayer.gateway.PlacesGateway
import com.dordalin.domain.storage.ILogger
import com.dordalin.domain.usecase.CreatePlaceUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x30 : (Scope, DefinitionParameters) -> CreatePlaceUseCase {
    /**
     * Both lookups complete before the constructor runs, so a missing logger definition prevents
     * the use case from being built at all.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreatePlaceUseCase =
        CreatePlaceUseCase(
            scope.get<PlacesGateway>(),
            scope.get<ILogger>(),
        )
}
